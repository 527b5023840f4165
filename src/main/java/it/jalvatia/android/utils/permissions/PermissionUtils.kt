package it.jalvatia.android.utils.permissions

import com.melretec.location.permission.LocationPermissionUtils

/**
 * The app's permission checks: the location ones of the location library plus the Bluetooth scan.
 */
interface PermissionUtils : LocationPermissionUtils {

    /**
     * True with at least the approximate (coarse) location.
     */
    fun hasLocationPermission(): Boolean

    fun hasBluetoothScanPermission(): Boolean
}
