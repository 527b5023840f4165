package it.jalvatia.android.utils.location.geocoding

import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderAddress
import com.melretec.location.data.model.mapsgeolocation.Prediction

/**
 * Turns a geocoded place into the prediction the position is set from.
 */
interface MapsGeocoderAddressExtWrapper {
    fun getPredictionFromBackoffAddress(address: MapsGeocoderAddress): Prediction
}
