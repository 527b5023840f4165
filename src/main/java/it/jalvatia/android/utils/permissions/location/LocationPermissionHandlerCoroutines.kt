package it.jalvatia.android.utils.permissions.location

import it.jalvatia.android.utils.permissions.PermissionUtils
import kotlinx.coroutines.flow.Flow

/**
 * [LocationPermissionHandler] for screens that collect flows: a screen collects which request to
 * show, passes back the system's results, and collects the resolved answer.
 */
interface LocationPermissionHandlerCoroutines {
    val permissionUtils: PermissionUtils
    val locationAndroidUtils: LocationAndroidUtils

    /** The permission request the screen must launch (see startRequestFrom). */
    fun observeRequestLocation(): Flow<RequestPermissionLocationType>

    /** The answers resolved from the screen's permission results. */
    fun observeResponseLocation(): Flow<LocationPermissionResponse>

    /** The answers read after the user came back from the system settings. */
    fun observeResponseFromSettings(): Flow<LocationPermissionResponse>

    /**
     * The screen's onRequestPermissionsResult: [requestCode] is the code the request was launched
     * with (900 to 904).
     */
    fun onPermissionResponse(requestCode: Int, grantResults: IntArray)

    /** Called when the user comes back from the system settings. */
    fun onPermissionResponseFromSettings()

    fun requestPermission(permissionOrigin: RequestPermissionLocationOrigin)
}
