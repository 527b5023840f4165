package it.jalvatia.android.ui.mainscreen.login.form.utils

import it.jalvatia.android.utils.ViewHelper

/**
 * A non-empty address of the e-mail pattern.
 */
class EmailValidatorImpl : EmailValidator {
    override fun isValid(email: String): Boolean = ViewHelper.isValidEmail(email)
}
