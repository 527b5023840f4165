/*
 * Tracks one registration flow as a session and turns its payload into a
 * RegistrationEvent.Impression. Callers update the payload step by step, then end the session
 * through one of two exits: LoginDoneIdf on completion or SkipIdf on skip. The Factory supplies
 * the DVC impression defaults and the mapping from payload to event.
 */
package com.melretec.sftracker.dvc.registration

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.LoginDoneIdf
import com.melretec.sftracker.dvc.session.identifiers.SkipIdf

class RegistrationSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, RegistrationImpressionPayload) -> RegistrationEvent.Impression,
    payloadMigrationFunction: Function3<RegistrationImpressionPayload, RegistrationImpressionPayload, Boolean, Unit>
) : Session<RegistrationImpressionPayload, RegistrationEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction
) {

    /**
     * Overwrites the step, so the impression reports only the last step reached.
     */
    fun onRegistrationStepChanged(step: RegistrationStep) {
        payload.registrationStep = step
    }

    /**
     * Writes the outcome into the payload before calling updateExit, so anything that reads the
     * payload during or after that call already sees the type and categories.
     */
    fun exitRegistrationCompleted(registrationType: RegistrationType,
                                  chosenCategories: List<Int>) {
        payload.registrationType = registrationType
        payload.chosenCategories = chosenCategories
        updateExit(LoginDoneIdf)
    }

    /**
     * The error flag stays set until onDataSent clears it, so an exit after a failed attempt
     * reports errorOccurred as true.
     */
    fun onError() {
        payload.errorOccurred = true
    }

    fun onDataSent() {
        payload.errorOccurred = false
    }

    /**
     * Leaves registrationType and chosenCategories at their current values, which are null unless
     * they were set earlier.
     */
    fun exitSkip() {
        updateExit(SkipIdf)
    }

    /**
     * Gives each session a fresh Default payload: LOGIN step, no type, no categories, no error.
     */
    override fun createPayload() = RegistrationImpressionPayload.Default()

    companion object Factory {

        // As an operator get, this lets callers write RegistrationSession[sfTracker, migration];
        // the tracker is passed on as the session's event handler.
        operator fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: Function3<RegistrationImpressionPayload, RegistrationImpressionPayload, Boolean, Unit>
        ) =
            RegistrationSession(
                sfTracker,
                ImpressionDefaultsDvc,
                conversionFunction,
                payloadMigrationFunction
            )

        // Copies the four payload fields and both identifiers into the Impression, matching its
        // constructor order.
        private val conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, RegistrationImpressionPayload) -> RegistrationEvent.Impression =
            { originIdf, exitIdf, payload ->
                RegistrationEvent.Impression(
                    payload.chosenCategories,
                    payload.registrationType,
                    payload.registrationStep,
                    payload.errorOccurred,
                    originIdf,
                    exitIdf
                )
            }
    }
}
