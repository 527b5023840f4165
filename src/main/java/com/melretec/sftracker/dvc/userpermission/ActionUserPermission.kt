/*
 * Module-internal enum pairing each of three constants with a string code.
 */
package com.melretec.sftracker.dvc.userpermission

internal enum class ActionUserPermission(val value: String)  {
    CONFIRMATION("c"),
    IMPREX("i"),
    TAP("tap")
}
