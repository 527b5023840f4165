/*
 * Defines the payload a registration session carries while it is open: the current step, the
 * registration type, the chosen categories and an error flag. Default starts at the LOGIN step
 * with no type, no categories and no error.
 */
package com.melretec.sftracker.dvc.registration

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface RegistrationImpressionPayload : ImpressionPayload {
    var registrationStep: RegistrationStep
    var registrationType: RegistrationType?
    var errorOccurred: Boolean
    /**
     * Stays null until the session is completed through exitRegistrationCompleted, so an
     * impression for a skipped registration carries no categories.
     */
    var chosenCategories: List<Int>?

    data class Default(
        override var chosenCategories: List<Int>? = null,
        override var registrationType: RegistrationType? = null,
        override var registrationStep: RegistrationStep = RegistrationStep.LOGIN,
        override var errorOccurred: Boolean = false
    ) : RegistrationImpressionPayload
}
