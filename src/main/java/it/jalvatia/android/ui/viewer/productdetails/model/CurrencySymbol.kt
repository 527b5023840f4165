package it.jalvatia.android.ui.viewer.productdetails.model

import com.melretec.core.getCurrency
import it.jalvatia.android.utils.country.getCountryManager

/**
 * The currency symbol prices are shown with in the current country; null when no country is set.
 */
fun getCurrencySymbol(): String? =
    getCountryManager().getCurrentCountry()?.let { getCurrency(it) }
