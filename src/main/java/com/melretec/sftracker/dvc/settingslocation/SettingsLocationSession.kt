package com.melretec.sftracker.dvc.settingslocation

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.GpsSelectionIdf
import com.melretec.sftracker.dvc.session.identifiers.ManualSelectionIdf
import com.melretec.sftracker.dvc.settingslocation.SettingsLocationEvent.Impression
import com.melretec.sftracker.dvc.settingslocation.SettingsLocationImpressionPayload.Default

/**
 * Implementation of [Session] for the Settings Location screen.
 */
class SettingsLocationSession internal constructor(
        eventHandler: EventHandler,
        impressionDefaults: ImpressionDefaultConfiguration,
        conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, SettingsLocationImpressionPayload) -> Impression
) : Session<SettingsLocationImpressionPayload, Impression>(eventHandler, impressionDefaults, conversionFunction) {

    /**
     * Each call returns a fresh Default, so no values carry over from an earlier payload.
     */
    override fun createPayload(): Default = Default()

    /**
     * Update [Impression.addressTapButton] field
     *
     * Can be called multiple times
     */
    fun setAddressTapButton() {
        // Assigns 1 rather than incrementing, so repeated taps still report 1. The other set
        // methods behave the same way.
        payload.addressTapButton = 1
    }

    /**
     * Update [Impression.zipcodeTapButton] field
     *
     * Can be called multiple times
     */
    fun setZipcodeTapButton() {
        payload.zipcodeTapButton = 1
    }

    /**
     * Update [Impression.countryTap] field
     *
     * Can be called multiple times
     */
    fun setCountryTap() {
        payload.countryTap = 1
    }

    /**
     * Update [Impression.autocompleteResults] field
     *
     * Can be called multiple times
     */
    fun setAutocompleteResults() {
        payload.autocompleteResults = 1
    }

    /**
     * Update [Impression.autocompleteEnter] field
     *
     * Can be called multiple times
     */
    fun setAutocompleteEnter() {
        payload.autocompleteEnter = 1
    }

    /**
     * Update [Impression.gpsTapButton] field
     *
     * Can be called multiple times
     */
    fun setGpsTapButton() {
        payload.gpsTapButton = 1
    }

    /**
     * Update [Impression.gpsAlwaysTapButton] field
     *
     * Can be called multiple times
     */
    fun setGpsAlwaysTapButton() {
        payload.gpsAlwaysTapButton = 1
    }

    /**
     * Update exit to [GpsSelectionIdf]
     */
    fun exitGpsSelection() {
        // GPS and manual exits differ only in the identifier handed to updateExit.
        updateExit(GpsSelectionIdf)
    }

    /**
     * Update exit to [ManualSelectionIdf]
     */
    fun exitManualSelection() {
        updateExit(ManualSelectionIdf)
    }

    /**
     * Named companion with an operator get, so a session is created as
     * SettingsLocationSession[sfTracker], using ImpressionDefaultsDvc and defaultConversion.
     */
    companion object Factory {

        /**
         * @param sfTracker tracker as [EventHandler] that handles the [Impression]
         * @return [SettingsLocationSession] instance with a default [ImpressionPayload] called [Default]
         */
        operator fun get(sfTracker: SFTracker): SettingsLocationSession =
                SettingsLocationSession(sfTracker, ImpressionDefaultsDvc, defaultConversion)

        private val defaultConversion: (ImpressionIdentifier, ImpressionIdentifier, SettingsLocationImpressionPayload)
        -> Impression = { origin, exit, payload ->
            with(payload) {
                // Arguments are positional, so this order must match the Impression constructor.
                // Swapping two flags would still compile but report the wrong field.
                // zipcodeTapButton comes sixth here, not second.
                Impression(
                        addressTapButton,
                        countryTap,
                        autocompleteResults,
                        autocompleteEnter,
                        gpsTapButton,
                        zipcodeTapButton,
                        gpsAlwaysTapButton,
                        origin,
                        exit
                )
            }
        }
    }
}
