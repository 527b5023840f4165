package it.jalvatia.android.utils.location.utils

/**
 * The key the location service's place requests are sent with: the "places.api.key" setting,
 * empty when it isn't set (the stored value stays encoded).
 */
val placeApiKey: String
    get() = System.getProperty("places.api.key").orEmpty()
