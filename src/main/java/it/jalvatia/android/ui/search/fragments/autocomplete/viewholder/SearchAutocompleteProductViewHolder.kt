package it.jalvatia.android.ui.search.fragments.autocomplete.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchProductBinding
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.utils.search.highlightForSearch
import kotlin.text.Regex

/** Holder of a product cell of Autocomplete View. */
class SearchAutocompleteProductViewHolder(binding: ItemSearchProductBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy { binding.searchName }

    fun fill(
        item: SearchItem.AutocompleteProduct,
        queryRegex: Regex?,
        clickListener: () -> Unit
    ) {
        itemView.setOnClickListener { view -> dispatchClick(clickListener, view) }
        item.sharedCategory.apply {
            // Because apply is inline, this return leaves fill itself. The click listener is
            // already set by now, so an empty category name clears the text before returning.
            if (name.isEmpty()) {
                nameView.text = name
                return
            }

            // Bind the category name using a regular expression, to highlight groups of chars that
            // matched.
            if (queryRegex == null) {
                nameView.text = name
            } else {
                // SPANNABLE keeps the spans that mark the matched characters.
                nameView.setText(
                    name.highlightForSearch(queryRegex),
                    TextView.BufferType.SPANNABLE
                )
            }
        }
    }

    /** Method called when user taps the cell. */
    private fun dispatchClick(clickListener: () -> Unit, view: View) {
        clickListener()
    }
}
