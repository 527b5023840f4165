package it.jalvatia.android.ui.mainscreen.bluetooth.utils

/**
 * What BluetoothSessionController decides for the Bluetooth modal in this session.
 */
enum class BluetoothModalStatus {
    NOT_SHOW,
    SHOW_FIRST_TIME,
    SHOW_NEXT_TIME
}
