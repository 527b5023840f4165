package it.jalvatia.android.ui.mainscreen.login.viewmodel

import it.jalvatia.android.data.model.identities.DCUser
import it.jalvatia.android.ui.mainscreen.login.RegistrationStep

/**
 * What a step of the registration wizard reports to the wizard.
 */
sealed class RegistrationSharedStatus {

    object ShowLoading : RegistrationSharedStatus()

    /**
     * The step is done; user holds the data gathered so far.
     */
    data class Completed(val registrationStep: RegistrationStep, val user: DCUser) : RegistrationSharedStatus()

    data class Error(val registrationStep: RegistrationStep, val error: Throwable) : RegistrationSharedStatus()

    /**
     * The user leaves the wizard.
     */
    object Exit : RegistrationSharedStatus()

    object ManualLoginSelected : RegistrationSharedStatus()
}
