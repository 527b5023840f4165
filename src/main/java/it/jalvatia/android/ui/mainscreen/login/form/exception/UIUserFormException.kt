package it.jalvatia.android.ui.mainscreen.login.form.exception

/**
 * An error of the form step; message is the text shown to the user.
 */
class UIUserFormException(message: String) : Exception(message)
