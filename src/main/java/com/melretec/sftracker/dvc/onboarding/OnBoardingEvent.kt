/*
 * Nested data classes for onboarding events, each implementing Event: a screen impression, a
 * call-to-action with its action, and a summary impression.
 */
package com.melretec.sftracker.dvc.onboarding

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class OnBoardingEvent {
    data class OnBoardingImpression(
        val origin: ImpressionIdentifier
    ) : Event

    data class OnBoardingCta(
        val origin: ImpressionIdentifier,
        val action: OnBoardingCtaAction
    ) : Event

    /**
     * The flags are vars to match OnBoardingImpressionPayload's mutable properties; they are
     * copied from the session payload when this event is built.
     */
    data class Impression(
        override var gpsSkip: Boolean,
        override var gpsTapButton: Boolean,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, OnBoardingImpressionPayload, CommonPayload
}
