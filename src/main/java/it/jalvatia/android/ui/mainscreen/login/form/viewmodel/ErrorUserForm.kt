package it.jalvatia.android.ui.mainscreen.login.form.viewmodel

/**
 * Why the form data was refused.
 */
enum class ErrorUserForm {
    /** E-mail not valid or city missing. */
    DATA_NOT_VALID,
    YEAR_OF_BIRTH_NOT_VALID
}
