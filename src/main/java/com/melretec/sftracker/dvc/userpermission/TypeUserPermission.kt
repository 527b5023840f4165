/*
 * Public enum of nineteen constants, each paired with a short string code in value.
 */
package com.melretec.sftracker.dvc.userpermission

/**
 * Every value is distinct, and renaming a constant keeps its code.
 */
enum class TypeUserPermission(val value: String) {
    /**
     * UNKNOWN's code is a lone dash rather than letters like the rest.
     */
    UNKNOWN("-"),
    /**
     * GPS and PUSH_NOTIFICATION use their lowercased names as codes, while later constants use
     * abbreviations.
     */
    GPS("gps"),
    PUSH_NOTIFICATION("push_notification"),
    PRIVACY_POLICY_IMPREX("ppi"),
    PROFILATION_REQUEST_IMPREX("pri"),
    GPS_REQUEST_IMPREX("gri"),
    PRIVACY_POLICY_ACCEPT("ppa"),
    PROFILATION_ACCEPT("pa"),
    PROFILATION_DENY("pd"),
    PROFILATION_OPT_IN_IMPREX("ioi"),
    PROFILATION_OPT_OUT_IMPREX("ioo"),
    PROFILATION_OPT_IN("poi"),
    PROFILATION_OPT_OUT("poo"),
    GPS_REQUEST_SKIP("grs"),
    GPS_REQUEST_TAP("grt"),
    BLUETOOTH_ACCEPTED("ba"),
    BLUETOOTH_DENY("bd"),
    BLUETOOTH_SKIP("bs"),
    BLUETOOTH_IMPREX("bi")
}
