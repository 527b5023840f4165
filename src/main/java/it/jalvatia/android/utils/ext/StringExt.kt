@file:JvmName("StringExt")

package it.jalvatia.android.utils.ext

import com.melretec.core.Country
import com.melretec.core.countryCode
import com.melretec.core.getGeocoderCountryCodeFromCountryCode
import java.math.BigInteger
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Locale

/**
 * The placeholder the texts use for the app's name.
 */
const val APP_NAME_PLACEHOLDER = "{app_name}"

fun String.replaceAppNamePlaceholder(appName: String): String =
    replace(APP_NAME_PLACEHOLDER, appName)

/**
 * The number in this string, or [defaultValue] when it is not an integer.
 */
fun String.tryToGetInt(defaultValue: Int): Int = trim().toIntOrNull() ?: defaultValue

/**
 * The number in this string (a comma is read as the decimal separator), or null.
 */
fun String?.tryToGetDouble(): Double? = this?.trim()?.replace(',', '.')?.toDoubleOrNull()

/**
 * The value as a price in the locale of [country] (two decimals), or null without a value.
 */
fun Double?.tryToFormatByLocale(country: Country?): String? {
    val value = this ?: return null
    val format = country?.let { NumberFormat.getNumberInstance(it.toLocale()) } ?: NumberFormat.getNumberInstance()
    format.minimumFractionDigits = 2
    format.maximumFractionDigits = 2
    return format.format(value)
}

/**
 * The locale of a country: "es_mx" gives es-MX, "ita" gives it-IT (the language of the country).
 */
private fun Country.toLocale(): Locale {
    val geocoderCode = getGeocoderCountryCodeFromCountryCode(countryCode).orEmpty()
    val language = if ('_' in countryCode) countryCode.substringBefore('_') else geocoderCode.lowercase()
    return Locale(language, geocoderCode)
}

fun md5(text: String): String =
    BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray()))
        .toString(16)
        .padStart(32, '0')
