package it.jalvatia.android.utils.permissions.location

/**
 * The user's answer to a location permission request.
 */
enum class ResponsePermissionLocationType {
    /** Foreground and background (or, before Android Q, fine) location granted. */
    ALL,

    /** Foreground granted, background not granted but it can be asked again. */
    ONLY_FOREGROUND,

    /** Foreground granted, background refused with "don't ask again". */
    DONT_ASK_AGAIN_FOREGROUND,

    /** Refused, but it can be asked again. */
    NONE,

    /** Refused with "don't ask again": only the system settings can grant it now. */
    DONT_ASK_AGAIN
}
