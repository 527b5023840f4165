/*
 * Events a registration screen's view model emits for the screen to act on: move to a step, show
 * or hide loading, report network, email-in-use or generic errors, or close the activity.
 */
package it.jalvatia.android.ui.mainscreen.login.viewmodel

import it.jalvatia.android.ui.mainscreen.login.RegistrationStep

sealed class RegistrationActivityStatus {

    object ShowNetworkErrorDialog : RegistrationActivityStatus()

    data class ShowStep(val step: RegistrationStep) : RegistrationActivityStatus()

    object ShowEmailInUseError : RegistrationActivityStatus()

    object ShowLoading : RegistrationActivityStatus()

    object HideLoading : RegistrationActivityStatus()

    /**
     * The message is optional and defaults to null for both the dialog and the toast.
     */
    data class ShowErrorDialog(val error: String? = null) : RegistrationActivityStatus()

    data class ShowErrorToast(val error: String? = null) : RegistrationActivityStatus()

    object CloseActivity : RegistrationActivityStatus()
}
