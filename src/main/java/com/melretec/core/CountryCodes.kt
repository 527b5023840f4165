package com.melretec.core

/**
 * Conversions between [Country] and the codes stored in settings and sent to tracking.
 */
object CountryCodes {

    /**
     * The app's country code of [country] (e.g. "ita").
     */
    fun toCode(country: Country): String = country.countryCode

    /**
     * The app's country code of [country]; the same as [toCode].
     */
    fun fromCountry(country: Country): String = toCode(country)

    /**
     * The country of an app country code ("es_mx") or of a Geocoder country code ("MX"), ignoring
     * case; null when the code names no country.
     */
    fun fromCode(code: String): Country? =
        Country.values().firstOrNull {
            it.code.equals(code, ignoreCase = true) || it.geocoderCode.equals(code, ignoreCase = true)
        }

    /**
     * The name tracking events carry for [country]: its ISO 3166-1 alpha-3 code (e.g. "ITA").
     */
    fun toTrackingName(country: Country): String = country.name
}
