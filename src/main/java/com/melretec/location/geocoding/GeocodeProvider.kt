package com.melretec.location.geocoding

import android.location.Location
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderResponse
import io.reactivex.Single

/**
 * Reverse geocodes a position: the system Geocoder first, the Maps geocoding service as fallback.
 */
interface GeocodeProvider {
    val maxResults: Int

    fun getGeocode(location: Location): Single<ReverseGeocodeData>

    fun getGeocodeFallback(lat: Double, lng: Double): Single<ReverseGeocodeData>

    fun getGeocodeMaps(mapsGeocoderResponse: MapsGeocoderResponse): Single<ReverseGeocodeData>

    fun getMapsGeocoderResponse(lat: Double, lng: Double): Single<MapsGeocoderResponse>

    fun getGeocodeSystem(lat: Double, lng: Double, maxResults: Int): Single<ReverseGeocodeData>
}
