package it.jalvatia.android.utils.permissions.location

/**
 * Tracks the user's answer to a location permission request.
 */
interface LocationPermessionTrackEvent {
    fun trackEventPermission(
        origin: RequestPermissionLocationOrigin,
        response: ResponsePermissionLocationType
    )
}
