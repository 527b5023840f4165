/*
 * Public enum whose thirteen constants each carry a distinct short code in eventName. Since every
 * code is written out explicitly, reordering constants changes their ordinals but not eventName.
 */
package com.melretec.sftracker.dvc.userpermission

enum class PermissionOrigin(val eventName: String) {
    ONBOARDING("ob"),
    TOOLTIP_LOCATION("tl"),
    LOCATION_SETTINGS("ls"),
    ADDON_LOCATION_BANNER("alb"),
    MAP_LOCATION_BANNER("mlb"),
    LOCATION_REMINDER("lr"),
    SETTINGS("s"),
    APP("a"),
    LANDING_REMINDER_BACKGROUND("lrb"),
    LANDING_DONT_ASK_AGAIN("ldaa"),
    BANNER_ON_VIEWER("bov"),
    LANDING_FINE_PERMISSION("lfp"),
    LANDING_BLUETOOTH_PERMISSION("lbp")
}
