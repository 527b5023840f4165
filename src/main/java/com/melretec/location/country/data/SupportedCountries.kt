package com.melretec.location.country.data

import com.melretec.core.Country

/**
 * The countries the app can be set to.
 */
interface SupportedCountries {
    fun getCountries(): List<Country>
}
