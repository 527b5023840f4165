package com.melretec.location.country.factory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melretec.core.Country
import com.melretec.core.countryCode
import java.util.Locale

/**
 * A country with the resources shown for it; countries sort by their country code.
 */
data class ComparableGenericCountry(
    val country: Country,
    @StringRes val countryNameResource: Int,
    @DrawableRes val flagDrawable: Int,
    @DrawableRes val headerDrawable: Int,
    val locale: Locale
) : Comparable<ComparableGenericCountry> {
    override fun compareTo(other: ComparableGenericCountry): Int =
        country.countryCode.compareTo(other.country.countryCode)
}

/**
 * The country matched for the user, under the name the country step uses.
 */
typealias CountryMatch = ComparableGenericCountry
