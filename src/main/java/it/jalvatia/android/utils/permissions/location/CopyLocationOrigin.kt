package it.jalvatia.android.utils.permissions.location

/**
 * Where the location permission copy is shown.
 */
enum class CopyLocationOrigin {
    ADDON_BANNER
}
