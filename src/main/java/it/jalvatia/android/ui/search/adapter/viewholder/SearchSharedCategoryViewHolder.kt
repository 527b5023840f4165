/*
 * Binds a shared category row by showing the category's name and making a tap anywhere on the row
 * run the given callback.
 */
package it.jalvatia.android.ui.search.adapter.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.data.model.sharedcategory.SharedCategory
import it.jalvatia.android.databinding.ItemSearchSharedCategoryBinding

/**
 * [RecyclerView.ViewHolder] for a shared category.
 * This has a form of a label
 *
 */
class SearchSharedCategoryViewHolder(binding: ItemSearchSharedCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy { binding.sharedCategoryName }

    fun fill(sharedCategory: SharedCategory, clickListener: () -> Unit) {
        // Replaced on every bind, so a recycled row never keeps the callback of the category it
        // showed before.
        itemView.setOnClickListener { clickListener.invoke() }
        nameView.text = sharedCategory.name
    }
}
