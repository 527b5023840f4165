/*
 * Public enum mapping each of four constants to a string code in eventName.
 */
package com.melretec.sftracker.dvc.userpermission

enum class PermissionGpsType(val eventName: String) {
    NO_GPS("no_gps"),
    WHEN_USE_APP_OK("wiu_acc"),
    WHEN_USE_APP_DENY("wiu_deny"),
    ALWAYS("alw_acc")
}
