/*
 * One geocoder result with optional formatted text and geometry and a non-null component list.
 */
package com.melretec.location.data.model.mapsgeolocation

data class MapsGeocoderAddress(
    val formattedAddress: String?,
    val addressComponents: List<MapsAddressComponent>,
    val geometry : MapsAddressGeometry?
)
