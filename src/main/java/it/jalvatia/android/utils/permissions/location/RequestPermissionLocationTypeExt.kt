package it.jalvatia.android.utils.permissions.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/**
 * The permissions each request asks for and its request code; the codes are the ones the
 * permission handlers read the results by (900 to 904).
 */
private fun RequestPermissionLocationType.permissions(): Array<String> =
    when (this) {
        RequestPermissionLocationType.LOCATION_PRE_ANDROID_Q -> arrayOf(ACCESS_FINE_LOCATION)
        RequestPermissionLocationType.LOCATION_ANDROID_Q -> arrayOf(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        RequestPermissionLocationType.LOCATION_ANDROID_R -> arrayOf(ACCESS_FINE_LOCATION)
        RequestPermissionLocationType.LOCATION_POST_ANDROID_R -> arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        RequestPermissionLocationType.LOCATION_BACKGROUND -> arrayOf(ACCESS_BACKGROUND_LOCATION)
    }

val RequestPermissionLocationType.requestCode: Int
    get() = when (this) {
        RequestPermissionLocationType.LOCATION_PRE_ANDROID_Q -> 900
        RequestPermissionLocationType.LOCATION_ANDROID_Q -> 901
        RequestPermissionLocationType.LOCATION_ANDROID_R -> 902
        RequestPermissionLocationType.LOCATION_POST_ANDROID_R -> 903
        RequestPermissionLocationType.LOCATION_BACKGROUND -> 904
    }

/**
 * Shows the system request; the result comes back to the fragment's onRequestPermissionsResult.
 */
@Suppress("DEPRECATION")
fun RequestPermissionLocationType.startRequestFrom(fragment: Fragment) {
    fragment.requestPermissions(permissions(), requestCode)
}

/**
 * Shows the system request; the result comes back to the activity's onRequestPermissionsResult.
 */
fun RequestPermissionLocationType.startRequestFrom(activity: Activity) {
    ActivityCompat.requestPermissions(activity, permissions(), requestCode)
}
