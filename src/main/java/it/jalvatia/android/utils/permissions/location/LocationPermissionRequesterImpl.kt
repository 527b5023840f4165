package it.jalvatia.android.utils.permissions.location

import android.app.Activity

/**
 * The results come back to [activity]'s onRequestPermissionsResult.
 */
class LocationPermissionRequesterImpl(private val activity: Activity) :
    LocationPermissionRequester, LocationAndroidUtils by LocationAndroidUtilsImpl(activity) {

    override fun requestPermission(type: RequestPermissionLocationType) {
        type.startRequestFrom(activity)
    }
}
