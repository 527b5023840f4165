package it.jalvatia.android.ui.search.fragments.autocomplete.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.databinding.ItemSearchBrandBinding
import it.jalvatia.android.utils.search.highlightForSearch
import kotlin.text.Regex

/** Holder of a brand cell for the autocomplete View. */
class SearchAutocompleteBrandViewHolder(binding: ItemSearchBrandBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy {
        binding.searchName
    }

    @SuppressLint("CheckResult")
    fun fill(brand: SharedBrand, queryRegex: Regex?, clickListener: () -> Unit) {

        // An empty name clears the cell: its text and click listener are removed before returning.
        if (brand.name.isEmpty()) {
            nameView.text = ""
            itemView.setOnClickListener(null)
            return
        }
        itemView.setOnClickListener { view -> dispatchClick(clickListener, view) }
        // Check if a regex is available or not. If it is not, just set the text.
        // Otherwise, use the regex to highlight groups of characters.
        if (queryRegex == null) {
            nameView.text = brand.name
        } else {
            val highlighted = brand.name.highlightForSearch(queryRegex)
            // BufferType.SPANNABLE makes the TextView keep the highlight spans from
            // highlightForSearch.
            nameView.setText(highlighted, TextView.BufferType.SPANNABLE)
        }
    }

    /** Notify that the view has been tapped. */
    private fun dispatchClick(clickListener: () -> Unit, view: View) {
        clickListener()
    }
}
