package it.jalvatia.android.utils.permissions.location

/**
 * Shows the system location permission requests from a screen, whose version checks and
 * rationale it also answers.
 */
interface LocationPermissionRequester : LocationAndroidUtils {

    fun requestPermission(type: RequestPermissionLocationType)
}
