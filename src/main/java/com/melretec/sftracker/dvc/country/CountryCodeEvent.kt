package com.melretec.sftracker.dvc.country

import com.melretec.sftracker.base.event.Event

/**
 * The country the app guessed for the user, by its tracking name.
 */
data class CountryCodeEvent(val countryName: String) : Event

/**
 * The user confirmed the country step; the tracking name of the chosen country, if any.
 */
data class CountryContinueEvent(val countryName: String?) : Event
