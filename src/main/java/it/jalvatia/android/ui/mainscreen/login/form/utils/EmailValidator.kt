/*
 * Tells whether a string is an acceptable e-mail address for the form.
 */
package it.jalvatia.android.ui.mainscreen.login.form.utils

interface EmailValidator {
    fun isValid(email: String): Boolean
}
