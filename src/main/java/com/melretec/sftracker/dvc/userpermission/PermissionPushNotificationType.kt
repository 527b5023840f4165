/*
 * Public enum pairing each of three constants with a string code in eventName.
 */
package com.melretec.sftracker.dvc.userpermission

enum class PermissionPushNotificationType(val eventName: String) {
    PUSH_ON("push_on"),
    PUSH_OFF("push_off"),
    PUSH_SKIP("push_skip")
}
