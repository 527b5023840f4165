package it.jalvatia.android.ui.mainscreen.bluetooth.handler

/**
 * Turns the answer to the Bluetooth scan permission request into a [BluetoothPermissionResponseType].
 */
interface BluetoothPermissionHandler {

    /**
     * The type of the answer given to a permission request, from its grant results.
     */
    fun getBluetoothPermissionResponseType(grantResults: IntArray): BluetoothPermissionResponseType

    /**
     * The type of the answer after the user came back from the app's settings.
     */
    fun getBluetoothPermissionResponseTypeFromSettings(): BluetoothPermissionResponseType
}
