package com.melretec.sftracker.dvc.registration

/**
 * The step of the registration wizard the user reached.
 */
enum class RegistrationStep(val value: String) {
    LOGIN("login"),
    FORM("form"),
    PREFERENCES("preferences")
}

/**
 * How the user registered.
 */
enum class RegistrationType(val value: String) {
    FACEBOOK("facebook"),
    MANUAL("manual")
}
