/*
 * Answers location-permission queries by passing each manifest permission to
 * ContextCompat.checkSelfPermission with the held context and comparing the result with
 * PackageManager's granted constant. The combined checks are built from the single-permission
 * checks. Coarse-only means coarse is granted while fine is not. All-location means fine plus
 * background.
 */
package com.melretec.location.permission

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.melretec.common.utils.isPreAndroidQ

class LocationPermissionUtilsImpl(private val context: Context) : LocationPermissionUtils {

    override fun hasBackgroundLocationPermission(): Boolean {
        // The background location permission exists only from Android Q on. When isPreAndroidQ()
        // is true, it is not queried and the result is true.
        return isPreAndroidQ() ||
            checkPermissionIsGranted(
                ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION)
            )
    }

    override fun hasForegroundCoarseLocationPermission(): Boolean {
        val permissionState =
            ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION)
        return checkPermissionIsGranted(permissionState)
    }

    override fun hasForegroundFineLocationPermission(): Boolean {
        val permissionState =
            ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION)
        return checkPermissionIsGranted(permissionState)
    }

    override fun hasOnlyCoarseLocationPermission(): Boolean {
        return hasForegroundCoarseLocationPermission() &&
            hasForegroundFineLocationPermission().not()
    }

    override fun checkPermissionIsDenied(permission: Int) =
        permission == PackageManager.PERMISSION_DENIED

    override fun checkPermissionIsGranted(permission: Int) =
        permission == PackageManager.PERMISSION_GRANTED

    /**
     * Coarse permission alone never satisfies this check; fine is required.
     */
    override fun hasAllLocationPermission(): Boolean {
        return hasForegroundFineLocationPermission() &&
            hasBackgroundLocationPermission()
    }
}
