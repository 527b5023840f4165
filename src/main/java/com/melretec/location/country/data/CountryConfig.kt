/*
 * Pairs a country with its codes for the countries API and the auth API.
 */
package com.melretec.location.country.data

import com.melretec.core.Country
import unnamed.AuthApiCode
import unnamed.CountriesApiCode

data class CountryConfig(
    val country: Country,
    val countriesApiCode: CountriesApiCode,
    val authApiCode: AuthApiCode,
)
