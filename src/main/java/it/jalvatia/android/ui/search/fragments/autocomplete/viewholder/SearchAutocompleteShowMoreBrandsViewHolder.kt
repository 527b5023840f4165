package it.jalvatia.android.ui.search.fragments.autocomplete.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchFooterBrandsBinding
import it.jalvatia.android.ui.search.repository.SearchItem

/**
 * View holder of a "show more brands" cell for autocomplete View
 */
class SearchAutocompleteShowMoreBrandsViewHolder(binding: ItemSearchFooterBrandsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy { binding.searchFooter }

    /**
     * Unlike the brand and retailer cells, there is no empty check here. The listener and label
     * are always set, so the footer stays tappable even with a blank label.
     */
    fun fill(item: SearchItem.AutocompleteShowMoreBrands, clickListener: () -> Unit) {
        itemView.setOnClickListener { view -> dispatchClick(clickListener, view) }
        nameView.setText(item.label)
    }

    /** Method called when user taps on the cell. */
    private fun dispatchClick(clickListener: () -> Unit, view: View) {
        clickListener()
    }

}
