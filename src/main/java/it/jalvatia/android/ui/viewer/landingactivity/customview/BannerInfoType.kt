package it.jalvatia.android.ui.viewer.landingactivity.customview

/**
 * What the info banner above the viewer asks: precise location, or precise location for the last
 * time it will be asked.
 */
enum class BannerInfoType {
    REQUEST_PERMISSION,
    REQUEST_PERMISSION_LAST_TIME,
}
