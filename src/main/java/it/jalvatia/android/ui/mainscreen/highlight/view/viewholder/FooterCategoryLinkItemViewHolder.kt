/*
 * Binds one category to a footer link row: it shows the category's name and forwards taps to the
 * listener.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.viewholder

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ItemCategoryFooterLinkBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter.ResourceListener

/**
 * The link tile of the home footer: its name only, opening the category.
 */
class FooterCategoryLinkItemViewHolder(private val itemViewBinding: ItemCategoryFooterLinkBinding) :
    RecyclerView.ViewHolder(itemViewBinding.root) {

    fun fill(category: Category, listener: ResourceListener) {
        // The click listener is set again on each fill, so a recycled holder opens the category it
        // was bound to last.
        itemView.setOnClickListener { listener.onClick(category) }
        itemViewBinding.categoryName.text = category.name
    }
}
