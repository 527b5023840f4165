package com.melretec.location.country.data

import com.melretec.core.Country
import javax.inject.Inject

/**
 * Italy is the app's only country.
 */
class SupportedCountriesImpl @Inject constructor() : SupportedCountries {
    override fun getCountries(): List<Country> = listOf(Country.ITA)
}
