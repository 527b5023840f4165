/*
 * An immutable snapshot of a position: the country code and the source type are required.
 * Coordinates and the geocoded address fields are optional, and timestamp and accuracy default to
 * zero when unset.
 */
package com.melretec.location.data.model

import com.google.android.gms.maps.model.LatLng

data class Position(
    val countryCode: String,
    val locationType: LocationType,
    val lat: Double? = null,
    val lng: Double? = null,
    val timestamp: Long = 0,
    val accuracy: Float = 0F,
    val reverseGeocoding: String? = null,
    val featureName: String? = null,
    val zipCode: String? = null,
    val locality: String? = null,
    val administrativeArea1: String? = null,
    val administrativeArea2: String? = null,
    val administrativeArea3: String? = null,
    val administrativeArea4: String? = null
) {
    /**
     * The coordinates, null when either is unknown.
     */
    fun getLatLng(): LatLng? {
        // A missing latitude or longitude returns null early, so a LatLng is never built from half
        // a pair.
        val latitude = lat ?: return null
        val longitude = lng ?: return null
        return LatLng(latitude, longitude)
    }
}
