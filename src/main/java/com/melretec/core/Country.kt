package com.melretec.core

/**
 * A country the apps are published in.
 *
 * @property code the app's country code, the key of the per-country settings and preferences
 * (e.g. "ita", "es_mx").
 * @property geocoderCode the ISO 3166-1 alpha-2 code the Geocoder gives for the country.
 * @property currency the symbol prices are shown with.
 */
enum class Country(
    internal val code: String,
    internal val geocoderCode: String,
    internal val currency: String
) {
    ITA("ita", "IT", "€"),
    MEX("es_mx", "MX", "$"),
    BRA("pt_br", "BR", "R$"),
    FRA("fr_fr", "FR", "€"),
    AUS("en_au", "AU", "$"),
    NZL("en_nz", "NZ", "$")
}

/**
 * The app's country code of this country.
 */
val Country.countryCode: String
    get() = code

/**
 * The app's country code of a country. Callers use both forms, `getCountryCode(country)` and
 * `country.getCountryCode()`, so it is a value of extension function type, which can be called
 * either way.
 */
val getCountryCode: Country.() -> String = { countryCode }

/**
 * The country of an app country code ("ita") or of a Geocoder country code ("IT"), ignoring case.
 * A code that names no country falls back to Italy, the default country, as
 * ResourceManager.countryCode does.
 */
val String.getCountry: Country
    get() = CountryCodes.fromCode(this) ?: Country.ITA

/**
 * The Geocoder (ISO 3166-1 alpha-2) code of an app country code, or null when the code names no
 * country.
 */
fun getGeocoderCountryCodeFromCountryCode(countryCode: String): String? =
    CountryCodes.fromCode(countryCode)?.geocoderCode

/**
 * The currency symbol prices are shown with in the given country.
 */
fun getCurrency(country: Country): String? = country.currency
