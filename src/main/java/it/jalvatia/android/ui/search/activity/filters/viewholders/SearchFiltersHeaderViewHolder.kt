/*
 * Binds a section title row of the search filter list by copying the Header item's label into the
 * filtersHeader text view each time fill runs.
 */
package it.jalvatia.android.ui.search.activity.filters.viewholders

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchFilterHeaderBinding
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem

class SearchFiltersHeaderViewHolder(
    binding: ItemSearchFilterHeaderBinding
): RecyclerView.ViewHolder(binding.root) {

    private val filtersHeader by lazy {binding.filtersHeader}

    fun fill(header: SearchFiltersItem.Header){
        filtersHeader.setText(header.label)
    }
}
