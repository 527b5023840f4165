package com.melretec.sftracker.dvc.tooltip

/**
 * How a tooltip was dismissed.
 */
enum class DismissType(val value: String) {
    TAP_OUTSIDE("tap_outside"),
    TAP_TOOLTIP("tap_tooltip"),
    TIMEOUT("timeout")
}
