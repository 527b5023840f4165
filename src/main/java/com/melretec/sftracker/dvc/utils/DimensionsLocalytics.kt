package com.melretec.sftracker.dvc.utils

/**
 * The Localytics custom dimensions the app sets, by index.
 */
enum class DimensionsLocalytics(val type: Int) {
    LOCATION_MODE(0),
    LOCATION_NAME(1)
}
