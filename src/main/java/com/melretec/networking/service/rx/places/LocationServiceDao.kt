/*
 * Rx contract implemented by LocationService, whose Singles start their request only when
 * subscribed. The maps API key is passed with each call rather than held by the implementation.
 */
package com.melretec.networking.service.rx.places

import com.melretec.networking.service.rx.places.request.Autocomplete
import com.melretec.networking.service.rx.places.request.Place
import com.melretec.networking.service.rx.places.response.GeocodeResponseDTO
import com.melretec.networking.service.rx.places.response.PlacesAutocompleteResponseDTO
import io.reactivex.Single
import java.util.Locale

/**
 * Geocoding and place autocomplete. Errors arrive as NetworkingExceptions through the Singles.
 */
interface LocationServiceDao {

    /**
     * Forward geocoding of a place id, such as the placeId of an autocomplete prediction.
     */
    fun getGeocodeForPlaceId(placeId: String, locale: Locale, apiKey: String): Single<GeocodeResponseDTO>

    fun getGeocodeForPlace(place: Place, locale: Locale, apiKey: String): Single<GeocodeResponseDTO>

    fun getPlacesAutocomplete(autocomplete: Autocomplete, apiKey: String): Single<PlacesAutocompleteResponseDTO>
}
