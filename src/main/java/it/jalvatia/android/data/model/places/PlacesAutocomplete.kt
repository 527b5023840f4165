package it.jalvatia.android.data.model.places

import com.melretec.networking.service.rx.places.response.PredictionDTO

/**
 * One place suggestion for a typed text: the text shown and the place it stands for.
 */
data class PlacesAutocomplete(
    val description: String?,
    val placeId: String?
) {
    companion object {
        fun from(prediction: PredictionDTO): PlacesAutocomplete =
            PlacesAutocomplete(prediction.description, prediction.placeId)
    }
}
