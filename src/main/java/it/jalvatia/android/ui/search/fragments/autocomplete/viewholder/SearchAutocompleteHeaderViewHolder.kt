/*
 * Shows a section header row of the autocomplete list by putting the header item's label into the
 * header TextView.
 */
package it.jalvatia.android.ui.search.fragments.autocomplete.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchHeaderBinding
import it.jalvatia.android.ui.search.repository.SearchItem

/** View holder of a section header. */
class SearchAutocompleteHeaderViewHolder(binding: ItemSearchHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy {
        binding.searchHeader
    }

    /**
     * Unlike the other autocomplete cells, a header sets no click listener and applies no query
     * highlighting.
     */
    fun fill(item: SearchItem.AutocompleteHeader) {
        nameView.setText(item.label)
    }
}
