/*
 * Binds one brand row of the search filter list. fill shows the brand name and an on or off
 * checkbox icon taken from isChecked, and makes the whole row clickable, so a tap passes the same
 * BrandItem to SearchFilterListener.onBrandItemSelected.
 */
package it.jalvatia.android.ui.search.activity.filters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemSearchFilterBrandItemBinding
import it.jalvatia.android.ui.search.activity.filters.listener.SearchFilterListener
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem

class SearchFiltersBrandItemViewHolder(
    binding: ItemSearchFilterBrandItemBinding
): RecyclerView.ViewHolder(binding.root) {

    private val layoutBrandFilter by lazy {binding.layoutBrandFilter}
    private val brandCheckbox by lazy {binding.brandCheckbox}
    private val brandName by lazy {binding.brandName}

    fun fill(brandItem: SearchFiltersItem.BrandItem, searchFilterListener: SearchFilterListener){
        brandName.text = brandItem.brand.name
        // The icon is chosen only here, so a tap does not flip it locally; it changes only when
        // fill runs again with an updated item.
        brandCheckbox.setImageResource(if (brandItem.isChecked) R.drawable.icon_checkbox_on else R.drawable.icon_checkbox_off)
        layoutBrandFilter.setOnClickListener({onBrandItemClick(searchFilterListener, brandItem, it)})
    }

    private fun onBrandItemClick(
        searchFilterListener: SearchFilterListener,
        brandItem: SearchFiltersItem.BrandItem,
        it: View?
    ) {
        searchFilterListener.onBrandItemSelected(brandItem)
    }
}
