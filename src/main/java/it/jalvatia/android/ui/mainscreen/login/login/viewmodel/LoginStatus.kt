package it.jalvatia.android.ui.mainscreen.login.login.viewmodel

import it.jalvatia.android.data.model.identities.DCUser

/**
 * What the login step shows or reports to the wizard.
 */
sealed class LoginStatus {

    /**
     * The user asked not to be asked again: the wizard closes.
     */
    object Finish : LoginStatus()

    object Loading : LoginStatus()

    data class LoginCompleted(val user: DCUser) : LoginStatus()

    object LoginConnectionError : LoginStatus()

    data class LoginError(val error: Throwable) : LoginStatus()

    object ManualLoginSelected : LoginStatus()

    data class ShowDontAskAgainLabel(val show: Boolean) : LoginStatus()
}
