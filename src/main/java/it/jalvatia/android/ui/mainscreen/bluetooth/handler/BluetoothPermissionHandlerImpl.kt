/*
 * Turns the outcome of a Bluetooth scan permission request, or the current permission state, into
 * a BluetoothPermissionResponseType by combining the grant results, the rationale check and
 * PermissionUtils.
 */
package it.jalvatia.android.ui.mainscreen.bluetooth.handler

import android.Manifest

import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl

/**
 * Bluetooth Permission Handler.
 * It manages the permission state changes.
 */
class BluetoothPermissionHandlerImpl(
    private val bluetoothPermissionUtils: BluetoothPermissionUtils,
    private val permissionUtils: PermissionUtils = PermissionUtilsImpl()
) : BluetoothPermissionHandler {

    /** @inheritdoc **/
    override fun getBluetoothPermissionResponseType(grantResults: IntArray): BluetoothPermissionResponseType =
        when {
            // An empty result array counts as a refusal, and this check also keeps grantResults[0]
            // below from going out of bounds.
            grantResults.isEmpty() -> BluetoothPermissionResponseType.NOT_GRANTED
            // Only the first entry is read, so any later grant results never change the outcome.
            permissionUtils.checkPermissionIsGranted(grantResults[0]) -> BluetoothPermissionResponseType.GRANTED
            // A denial with no rationale to show for BLUETOOTH_SCAN maps to DONT_ASK_AGAIN, while
            // a denial that still has a rationale falls to NOT_GRANTED.
            bluetoothPermissionUtils.checkPermissionRationale(Manifest.permission.BLUETOOTH_SCAN).not() ->
                BluetoothPermissionResponseType.DONT_ASK_AGAIN
            else -> BluetoothPermissionResponseType.NOT_GRANTED
        }

    /** @inheritdoc **/
    override fun getBluetoothPermissionResponseTypeFromSettings(): BluetoothPermissionResponseType =
        if (permissionUtils.hasBluetoothScanPermission()) BluetoothPermissionResponseType.GRANTED
        else BluetoothPermissionResponseType.NOT_GRANTED

}
