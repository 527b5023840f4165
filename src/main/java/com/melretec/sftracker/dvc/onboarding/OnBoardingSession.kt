/*
 * Models an onboarding session whose payload records two flags, both false at the start. Callbacks
 * switch a flag to true, and exitHighlight passes a fixed identifier to the inherited updateExit.
 * When the base class converts, OnBoardingConversion copies both flags along with the origin and
 * exit into an Impression.
 */
package com.melretec.sftracker.dvc.onboarding

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf

class OnBoardingSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (origin: ImpressionIdentifier, exit: ImpressionIdentifier, payload: OnBoardingImpressionPayload) -> OnBoardingEvent.Impression
) : Session<OnBoardingImpressionPayload, OnBoardingEvent.Impression>(
    eventHandler = eventHandler,
    impressionDefaults = impressionDefaults,
    conversionFunction = conversionFunction
) {

    /**
     * A new Default is returned on each call, so flags never carry over between sessions.
     */
    override fun createPayload(): OnBoardingImpressionPayload.Default =
        OnBoardingImpressionPayload.Default()

    fun exitHighlight() = updateExit(HighlightIdf)

    /**
     * Sets the flag and never clears it, so repeat calls change nothing. For example, calling this
     * twice and never calling onGpsTapButton gives gpsSkip=true and gpsTapButton=false.
     */
    fun onGpsSkip() {
        payload.gpsSkip = true
    }

    fun onGpsTapButton() {
        payload.gpsTapButton = true
    }

    companion object Factory {
        /**
         * Reads the flags at the moment of conversion, so callbacks made after conversion do not
         * appear in that Impression.
         */
        private object OnBoardingConversion : (ImpressionIdentifier, ImpressionIdentifier, OnBoardingImpressionPayload) -> OnBoardingEvent.Impression {
            override fun invoke(
                origin: ImpressionIdentifier,
                exit: ImpressionIdentifier,
                payload: OnBoardingImpressionPayload
            ): OnBoardingEvent.Impression {
                return OnBoardingEvent.Impression(
                    gpsSkip = payload.gpsSkip,
                    gpsTapButton = payload.gpsTapButton,
                    origin = origin,
                    exit = exit
                )
            }
        }

        private val conversionFunction: OnBoardingConversion = OnBoardingConversion

        /**
         * Each call builds a new session that uses the SFTracker as its event handler.
         */
        fun get(sfTracker: SFTracker): OnBoardingSession {
            return OnBoardingSession(
                eventHandler = sfTracker,
                impressionDefaults = ImpressionDefaultsDvc,
                conversionFunction = conversionFunction
            )
        }
    }
}
