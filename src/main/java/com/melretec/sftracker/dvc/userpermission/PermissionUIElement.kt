/*
 * Public enum pairing three constants with one-letter codes held in eventName.
 */
package com.melretec.sftracker.dvc.userpermission

enum class PermissionUIElement(val eventName:String) {
    BUTTON("b"),
    ICON("i"),
    SWITCH("s")
}
