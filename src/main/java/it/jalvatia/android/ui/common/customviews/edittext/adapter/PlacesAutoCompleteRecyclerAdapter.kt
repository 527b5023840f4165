/*
 * Shows place autocomplete predictions in a RecyclerView and reports taps to a listener.
 * updatePredictions posts the new list to the recycler view, and applyPredictions then swaps it in
 * and refreshes every row. getItemCount caps the rows at resultsLimit. Each view holder registers
 * the adapter as its click listener, and onClick maps the tapped view back to its position to find
 * the prediction.
 */
package it.jalvatia.android.ui.common.customviews.edittext.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

import com.melretec.core.TextUtils

import it.jalvatia.android.R
import it.jalvatia.android.data.model.places.PlacesAutocomplete
import it.jalvatia.android.utils.ext.getChildPositionOrNull

class PlacesAutoCompleteRecyclerAdapter(
    private val recyclerView: RecyclerView,
    @IntRange(from = 0) private val resultsLimit: Int
) : RecyclerView.Adapter<PlacesAutoCompleteRecyclerAdapter.PlacesAutoCompleteViewHolder>(),
    PlacesAutoCompleteAdapter, View.OnClickListener {

    private var predictionListener: PlacesAutoCompleteAdapter.PlacesPredictionListener? = null
    private var predictions = emptyList<PlacesAutocomplete>()

    override fun updatePredictions(
        predictions: List<PlacesAutocomplete>?,
        input: String?
    ) {
        // the predictions are applied on the UI thread
        recyclerView.post { applyPredictions(this, predictions, input) }
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int =
        R.layout.item_location_settings_autocomplete

    override fun getItemCount(): Int = predictions.size.coerceAtMost(resultsLimit)

    override fun getResultsLimit(): Int = resultsLimit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacesAutoCompleteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return PlacesAutoCompleteViewHolder(view, this)
    }

    override fun onBindViewHolder(viewHolder: PlacesAutoCompleteViewHolder, position: Int) {
        viewHolder.populate(predictions[position])
    }

    override fun onClick(v: View) {
        // A view with no known child position yields null, and that click is dropped.
        recyclerView.getChildPositionOrNull(v)?.let {
            predictionListener?.onPredictionSelected(predictions[it])
        }
    }

    override fun getPredictionAt(position: Int): PlacesAutocomplete? =
        if (position < predictions.size) predictions[position] else null

    override fun setPredictionListener(listener: PlacesAutoCompleteAdapter.PlacesPredictionListener?) {
        this.predictionListener = listener
    }

    class PlacesAutoCompleteViewHolder(itemView: View, clickListener: View.OnClickListener?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is attached on first access to textView, which happens in the first
         * populate call, so an unbound holder does not react to taps.
         */
        private val textView by lazy {
            itemView.setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.text_first)!!
        }

        fun populate(prediction: PlacesAutocomplete) {
            textView.text = prediction.description
        }
    }

    companion object {
        private fun applyPredictions(
            adapter: PlacesAutoCompleteRecyclerAdapter,
            predictions: List<PlacesAutocomplete>?,
            input: String?
        ) {
            // A null or empty input clears the list even when predictions are supplied.
            adapter.predictions =
                if (predictions == null || TextUtils.isEmpty(input)) emptyList()
                else predictions

            adapter.notifyDataSetChanged()
        }
    }
}
