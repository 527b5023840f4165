/*
 * Holds a non-null list of geocoder results with an optional PlacesStatus; both fields are
 * reassignable.
 */
package com.melretec.location.data.model.mapsgeolocation

import com.melretec.location.data.model.places.PlacesStatus

data class MapsGeocoderResponse(
    var results: List<MapsGeocoderAddress>,
    var status : PlacesStatus?
)
