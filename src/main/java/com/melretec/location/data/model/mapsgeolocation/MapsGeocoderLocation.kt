/*
 * Holds a coordinate pair in which latitude and longitude may each be null.
 */
package com.melretec.location.data.model.mapsgeolocation

data class MapsGeocoderLocation(
    val latitude: Double?,
    val longitude: Double?,
)
