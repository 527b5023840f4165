/*
 * Defines the onboarding country events. The list impression carries no data, so it is a singleton
 * object; the other events are data classes.
 */
package com.melretec.sftracker.dvc.country

import com.melretec.sftracker.base.event.Event

sealed class CountryEvent {

    object OnBoardingCountriesListImpression: Event

    /**
     * selectedCountry is nullable here but not in the list click, so a continue click can be sent
     * with no country chosen.
     */
    data class OnBoardingCountryContinueClick(val selectedCountry: String?): Event
    data class OnBoardingCountryImpression(val guessedCountry: String): Event

    data class OnBoardingCountriesListClick(
            val selectedCountry: String,
            val isSuggestedCountry: Boolean
    ): Event
}
