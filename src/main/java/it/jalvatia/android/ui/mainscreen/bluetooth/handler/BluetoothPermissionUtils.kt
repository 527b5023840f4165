package it.jalvatia.android.ui.mainscreen.bluetooth.handler

/**
 * The permission checks that need the activity that asked for the permission.
 */
interface BluetoothPermissionUtils {

    /**
     * True when the system would show a rationale for [permission], i.e. it may still be asked.
     */
    fun checkPermissionRationale(permission: String): Boolean
}
