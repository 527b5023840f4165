package com.melretec.location.country.factory

import android.content.Context
import com.melretec.core.Country
import com.melretec.core.CountryCodes
import com.melretec.core.countryCode
import com.melretec.core.getGeocoderCountryCodeFromCountryCode
import com.melretec.location.country.CountryManager
import com.melretec.location.country.data.SupportedCountries
import java.util.Locale

/**
 * Builds the [ComparableGenericCountry] of a country, finding its resources by name from its
 * country code: the string "country_name_<code>" and the drawables "flag_<code>" and
 * "header_<code>" (0 when the app has none).
 */
class CountryFactory(
    private val supportedCountries: SupportedCountries,
    private val countryManager: CountryManager,
    private val context: Context
) {
    /**
     * The current country, or the first supported one before a country is set.
     */
    val currentCountry: ComparableGenericCountry
        get() = getCountry(countryManager.currentCountry ?: supportedCountries.getCountries().first())

    fun getCountry(country: Country): ComparableGenericCountry {
        val code = country.countryCode
        return ComparableGenericCountry(
            country = country,
            countryNameResource = resourceId("country_name_$code", "string"),
            flagDrawable = resourceId("flag_$code", "drawable"),
            headerDrawable = resourceId("header_$code", "drawable"),
            locale = country.locale()
        )
    }

    /**
     * Takes an app country code ("ita") or a Geocoder one ("IT"); null or an unknown code is not
     * supported.
     */
    fun isCountrySupported(countryCode: String?): Boolean {
        val country = countryCode?.let { CountryCodes.fromCode(it) } ?: return false
        return supportedCountries.getCountries().contains(country)
    }

    private fun resourceId(name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    /**
     * "es_mx" gives es_MX; a single ISO 639-2 code like "ita" gives its language in the
     * country's region, it_IT.
     */
    private fun Country.locale(): Locale {
        val region = getGeocoderCountryCodeFromCountryCode(countryCode).orEmpty()
        val parts = countryCode.split("_")
        if (parts.size == 2) return Locale(parts[0], parts[1].uppercase(Locale.ROOT))
        val language = Locale.getAvailableLocales()
            .firstOrNull { runCatching { it.isO3Language }.getOrNull() == parts[0] }
            ?.language ?: parts[0]
        return Locale(language, region)
    }
}
