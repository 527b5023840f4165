package com.melretec.sftracker.dvc.dcapplication

import com.melretec.sftracker.base.event.Event

/**
 * The life of the application: its creation, an update of the user's profile attributes and an
 * update of its state (connection, position, country).
 */
sealed class ApplicationEvent {

    /**
     * carrier is the carrier formatted as its codes and name; countryCode is the app's country.
     */
    data class ApplicationCreated(
        val muid: String?,
        val carrier: String?,
        val countryCode: String,
        val isCardPlusInstalled: Boolean,
        val carrierCode: String?,
        val simOperatorName: String?
    ) : Event

    data class ApplicationProfileAttributeUpdate(
        val muid: String?,
        val carrierCode: String?,
        val simOperatorName: String?
    ) : Event

    /**
     * coordinates, currentCountry and currentCountryMcc are null once the app has a country.
     */
    data class ApplicationUpdate(
        val connectionType: String,
        val coordinates: String?,
        val currentCountry: String?,
        val currentCountryMcc: String?,
        val muid: String?
    ) : Event
}
