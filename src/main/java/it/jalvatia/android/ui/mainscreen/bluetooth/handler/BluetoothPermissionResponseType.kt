package it.jalvatia.android.ui.mainscreen.bluetooth.handler

/**
 * The answer to the Bluetooth scan permission request: DONT_ASK_AGAIN is a denial after which the
 * system no longer asks.
 */
enum class BluetoothPermissionResponseType {
    GRANTED,
    NOT_GRANTED,
    DONT_ASK_AGAIN
}
