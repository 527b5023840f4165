package it.jalvatia.android.utils.location.geocoding

import com.melretec.location.data.model.mapsgeolocation.Prediction

import io.reactivex.Single

import it.jalvatia.android.data.model.places.PlacesAutocomplete

/**
 * Places through the app's location service: the suggestions for a typed text, and the geocoded
 * place of a picked suggestion.
 */
interface GeocodeServiceProvider {
    fun requestGeocodeByPlaceId(placeId: String): Single<Prediction>

    /**
     * With [applyRegionFilter] the suggestions are limited to the current country.
     */
    fun requestPlacesAutocomplete(query: String, applyRegionFilter: Boolean): Single<List<PlacesAutocomplete>>
}
