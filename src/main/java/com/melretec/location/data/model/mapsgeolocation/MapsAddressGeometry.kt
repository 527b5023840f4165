/*
 * Wraps an optional location that, being a var, can be reassigned after construction.
 */
package com.melretec.location.data.model.mapsgeolocation

data class MapsAddressGeometry(
    var location: MapsGeocoderLocation?,
)
