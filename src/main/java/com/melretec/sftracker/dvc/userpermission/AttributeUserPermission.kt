/*
 * Module-internal enum giving each of six constants a short string code held in value.
 */
package com.melretec.sftracker.dvc.userpermission

internal enum class AttributeUserPermission(val value: String) {
    ACTION("act"),
    PERMISSION_TYPE("pt"),
    PERMISSION_OLD("pold"),
    PERMISSION_NEW("pnew"),
    PERMISSION_UI_ELEMENT("pue"),
    PERMISSION_ORIGIN("po")
}
