/*
 * Registration events: an impression carrying the wizard state, a completion with profile data,
 * and a singleton for API failures.
 */
package com.melretec.sftracker.dvc.registration

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class RegistrationEvent {

    /**
     * Fields are var, so step, type, categories and error flag can change after creation;
     * registrationPayload leaves type and categories out while null.
     */
    data class Impression(
        override var chosenCategories: List<Int>?,
        override var registrationType: RegistrationType?,
        override var registrationStep: RegistrationStep,
        override var errorOccurred: Boolean,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, RegistrationImpressionPayload, CommonPayload

    /**
     * The profile data the user gave; each chosen category slug becomes a profile attribute.
     */
    data class RegistrationComplete(
        val userAgeMax: String,
        val userAgeMin: String,
        val userGender: String,
        val userName: String,
        val categorySlugs: List<String>
    ) : Event

    /**
     * A single object, so processors match it by equality rather than with is.
     */
    object ApiError : Event
}

