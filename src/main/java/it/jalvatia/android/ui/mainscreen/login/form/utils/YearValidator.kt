/*
 * Tells whether a year is an acceptable year of birth.
 */
package it.jalvatia.android.ui.mainscreen.login.form.utils

interface YearValidator {
    fun isValid(year: Int): Boolean
}
