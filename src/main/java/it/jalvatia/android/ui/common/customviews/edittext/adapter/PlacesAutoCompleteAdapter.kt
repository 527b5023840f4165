package it.jalvatia.android.ui.common.customviews.edittext.adapter

import it.jalvatia.android.data.model.places.PlacesAutocomplete

/**
 * An adapter showing the place predictions for what the user has typed, at most
 * [getResultsLimit] of them.
 */
interface PlacesAutoCompleteAdapter {

    fun updatePredictions(predictions: List<PlacesAutocomplete>?, input: String?)

    fun getResultsLimit(): Int

    fun getPredictionAt(position: Int): PlacesAutocomplete?

    fun setPredictionListener(listener: PlacesPredictionListener?)

    /**
     * Told which prediction the user picked.
     */
    interface PlacesPredictionListener {
        fun onPredictionSelected(prediction: PlacesAutocomplete)
    }
}
