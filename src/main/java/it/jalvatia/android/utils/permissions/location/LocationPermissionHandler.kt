package it.jalvatia.android.utils.permissions.location

import io.reactivex.Observable

import it.jalvatia.android.utils.permissions.PermissionUtils

/**
 * Drives the location permission flow: a screen observes which request to show, passes back the
 * system's results, and observes the resolved answer.
 */
interface LocationPermissionHandler {
    val permissionUtils: PermissionUtils
    val locationAndroidUtils: LocationAndroidUtils

    /** The permission request the screen must launch. */
    fun observeRequestLocation(): Observable<RequestPermissionLocationType>

    /** The answers resolved from the screen's permission results. */
    fun observeResponseLocation(): Observable<ResponsePermissionLocationType>

    /** The answers read after the user came back from the system settings. */
    fun observeResponseFromSettings(): Observable<ResponsePermissionLocationType>

    /**
     * The screen's onRequestPermissionsResult: [requestCode] is the code the request was launched
     * with (900 to 904).
     */
    fun onPermissionResponse(requestCode: Int, grantResults: IntArray)

    /** Called when the user comes back from the system settings. */
    fun onPermissionResponseFromSettings()

    fun requestPermission(permissionOrigin: RequestPermissionLocationOrigin)
}
