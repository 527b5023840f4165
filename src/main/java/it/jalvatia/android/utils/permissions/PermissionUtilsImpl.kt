/*
 * Answers the app's permission checks against context, which defaults to the application context.
 * The location checks are delegated to a LocationPermissionUtilsImpl built on that same context.
 * This class adds the either-precision location check and the Bluetooth scan check, which reaches
 * checkPermissionIsGranted through that delegate.
 */
package it.jalvatia.android.utils.permissions

import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.melretec.location.permission.LocationPermissionUtils
import com.melretec.location.permission.LocationPermissionUtilsImpl
import it.jalvatia.android.DCApplication

class PermissionUtilsImpl @JvmOverloads constructor(
    private val context: Context = DCApplication.getAppContext()
) : PermissionUtils, LocationPermissionUtils by LocationPermissionUtilsImpl(context) {

    /**
     * Either foreground grant counts, so a user who allowed only the approximate position passes.
     */
    override fun hasLocationPermission(): Boolean =
        hasForegroundCoarseLocationPermission() || hasForegroundFineLocationPermission()

    /**
     * Before Android 12 scanning needs no runtime permission.
     */
    override fun hasBluetoothScanPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            checkPermissionIsGranted(ContextCompat.checkSelfPermission(context, BLUETOOTH_SCAN))
}
