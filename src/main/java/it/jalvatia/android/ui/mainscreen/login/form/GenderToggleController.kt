package it.jalvatia.android.ui.mainscreen.login.form

/**
 * The gender selector of the form: one item per [Gender], one of them selected.
 */
interface GenderToggleController {

    val gender: Gender

    fun selectGender(gender: Gender)
}
