package it.jalvatia.android.utils.ext

import com.melretec.core.Country
import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * The word a shopper of [country] searches for this retailer's flyers with, for ad targeting.
 */
@Suppress("UnusedReceiverParameter")
fun Retailer.getAdRequestFlyerType(country: Country): String? = when (country) {
    Country.ITA -> "volantino"
    Country.FRA -> "catalogue"
    Country.BRA -> "encarte"
    Country.MEX -> "folleto"
    Country.AUS, Country.NZL -> "catalogue"
}
