package com.melretec.location.data.model.mapsgeolocation

import com.melretec.location.data.model.places.PlacesStatus

/**
 * True when the Maps geocoder answered OK.
 */
fun MapsGeocoderResponse.isResponseOk(): Boolean = status == PlacesStatus.OK
