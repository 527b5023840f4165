/*
 * Supplies the supported countries, the default country and the per-country API codes.
 */
package com.melretec.location.country.data

import com.melretec.core.Country

interface CountryDataProvider {
    fun getSupportedCountries(): List<Country>
    fun getDefaultCountry(): Country
    fun getCountryConfigs(): List<CountryConfig>
}
