package it.jalvatia.android.analytics.firebase

import it.jalvatia.android.utils.country.getResourceManager

/**
 * The country code the geocoder uses for the app's current country, null when not configured.
 */
internal fun getAppCountryCode(): String? = getResourceManager().geocoderCountryCode
