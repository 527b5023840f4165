package it.jalvatia.android.ui.mainscreen.login

/**
 * How an error of the registration wizard is shown to the user.
 */
enum class TypeErrorMessage {
    TOAST
}
