package it.jalvatia.android.ui.mainscreen.login.form.viewmodel

/**
 * The inputs of the form.
 */
enum class UserFormField {
    NAME,
    SURNAME,
    EMAIL,
    CITY,
    GENDER,
    YEAR_OF_BIRTH
}
