package it.jalvatia.android.data.model.places

import com.melretec.location.data.model.places.PlacesStatus
import com.melretec.networking.service.rx.places.response.PredictionDTO

/**
 * The location service's suggestions; only an OK answer is used.
 */
data class PlacesAutocompleteResponse(
    val status: PlacesStatus?,
    val predictions: List<PredictionDTO>?
) {
    val isValid: Boolean
        get() = status == PlacesStatus.OK
}
