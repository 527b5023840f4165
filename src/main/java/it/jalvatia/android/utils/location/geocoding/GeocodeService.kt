package it.jalvatia.android.utils.location.geocoding

import com.melretec.location.data.model.mapsgeolocation.Prediction
import it.jalvatia.android.data.model.places.PlacesAutocomplete

/**
 * [GeocodeServiceProvider] for coroutines: the place suggestions for a typed text and the geocoded
 * place of a picked suggestion, a failed call giving a failed result.
 */
interface GeocodeService {
    suspend fun autocomplete(query: String, applyRegionFilter: Boolean): Result<List<PlacesAutocomplete>>

    suspend fun placeDetails(placeId: String): Result<Prediction>
}
