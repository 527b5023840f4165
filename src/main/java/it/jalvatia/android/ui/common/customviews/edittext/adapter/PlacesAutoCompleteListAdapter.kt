/*
 * Feeds place autocomplete predictions into a dropdown built on ArrayAdapter. updatePredictions
 * stores the whole list and runs the filter with the input text. The filter never narrows the
 * list; it only decides whether the dropdown is refreshed or invalidated. getCount caps the
 * visible rows at resultsLimit, and getView fills each row from getItem, reusing rows through a
 * view holder kept in the view's tag.
 */
package it.jalvatia.android.ui.common.customviews.edittext.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import it.jalvatia.android.R
import it.jalvatia.android.data.model.places.PlacesAutocomplete

/**
 * [android.widget.ArrayAdapter]-based autocomplete adapter.
 */
class PlacesAutoCompleteListAdapter(context: Context, private val resultsLimit: Int) :
    ArrayAdapter<PlacesAutocomplete>(
        context,
        R.layout.item_autocomplete_dropdown
    ),
    Filterable,
    PlacesAutoCompleteAdapter {

    /**
     * Replaced as a whole by updatePredictions; getCount, getItem and the filter all read it.
     */
    private var predictions = emptyList<PlacesAutocomplete>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view =
            convertView ?: LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_autocomplete_dropdown,
                    parent,
                    false
                )

        // A recycled view already carries the holder that createViewHolder stored in its tag.
        val viewHolder =
            if (convertView == null) createViewHolder(view) else view.tag as ViewHolder

        when (val item = getItem(position)) {
            null -> viewHolder.textView?.text = ""
            else -> viewHolder.textView?.text = item.description ?: ""
        }
        // Only the first row keeps its top separator; for example, with count 3, rows 1 and 2 hide
        // it.
        viewHolder.separatorView?.visibility =
            if (position > 0 && count > 1) View.GONE else View.VISIBLE

        return view
    }

    @Synchronized
    override fun updatePredictions(
        predictions: List<PlacesAutocomplete>?,
        input: String?
    ) {
        // Null predictions clear the list and invalidate the dropdown without running the filter.
        if (predictions == null) {
            this.predictions = emptyList()
            notifyDataSetInvalidated()
        } else {
            this.predictions = predictions
            // Filter runs performFiltering on a worker thread, and publishResults then picks the
            // notification.
            filter.filter(input)
        }
    }

    /**
     * With 8 predictions and resultsLimit 5, only 5 rows show, although getItem still answers for
     * positions 5 to 7.
     */
    override fun getCount(): Int = predictions.size.coerceAtMost(resultsLimit)

    override fun getItem(position: Int): PlacesAutocomplete? =
        if (position < predictions.size) predictions[position] else null

    override fun getFilter(): Filter =
        object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or empty input leaves count at 0, so publishResults invalidates the
                // dropdown even though the predictions stay stored.
                if (charSequence != null && charSequence.isNotEmpty()) {
                    filterResults.values = predictions
                    filterResults.count = predictions.size
                }

                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }

    override fun getPredictionAt(position: Int): PlacesAutocomplete? = getItem(position)

    override fun getResultsLimit(): Int = resultsLimit

    /**
     * The listener is ignored, so this adapter never reports selections itself.
     */
    override fun setPredictionListener(listener: PlacesAutoCompleteAdapter.PlacesPredictionListener?) {
        // NO-OP
    }

    private fun createViewHolder(view: View): ViewHolder =
        ViewHolder().also {
            it.separatorView = view.findViewById(R.id.top_separator)
            it.textView = view.findViewById(R.id.text_first)
            view.tag = it
        }

    private class ViewHolder {

        var separatorView: View? = null
        var textView: TextView? = null
    }
}
