package it.jalvatia.android.utils.permissions.location

/**
 * Which location permission request the screen must show: the foreground one as the running
 * Android version asks it, or the background one once foreground is granted.
 */
enum class RequestPermissionLocationType {
    LOCATION_PRE_ANDROID_Q,
    LOCATION_ANDROID_Q,
    LOCATION_ANDROID_R,
    LOCATION_POST_ANDROID_R,
    LOCATION_BACKGROUND
}
