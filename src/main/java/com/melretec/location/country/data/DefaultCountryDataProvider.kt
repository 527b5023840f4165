/*
 * Supplies a fixed one-country setup: Country.ITA is the only supported country, the default, and
 * the sole config, paired with the Ita entries of CountriesApiCode and AuthApiCode.
 */
package com.melretec.location.country.data

import com.melretec.core.Country
import unnamed.AuthApiCode
import unnamed.CountriesApiCode

/**
 * Default implementation of CountryDataProvider
 */
class DefaultCountryDataProvider : CountryDataProvider {

    override fun getSupportedCountries(): List<Country> {
        return listOf(Country.ITA)
    }

    override fun getDefaultCountry(): Country {
        return Country.ITA
    }

    /**
     * Builds a new one-element list on every call.
     */
    override fun getCountryConfigs(): List<CountryConfig> {
        return listOf(
            CountryConfig(
                country = Country.ITA,
                countriesApiCode = CountriesApiCode.Ita,
                authApiCode = AuthApiCode.Ita,
            )
        )
    }
}
