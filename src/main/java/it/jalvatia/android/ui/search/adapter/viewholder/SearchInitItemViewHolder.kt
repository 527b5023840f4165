/*
 * Binds a search-screen row that shows a text label and runs the given callback when the row is
 * tapped.
 */
package it.jalvatia.android.ui.search.adapter.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchInitItemBinding

/**
 * [RecyclerView.ViewHolder] for screen initialization.
 * This has a form of a label
 *
 */
class SearchInitItemViewHolder(binding: ItemSearchInitItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val labelView: TextView by lazy { binding.recentSearchLabel }

    fun fill(label: String?, clickListener: () -> Unit) {
        // Replaced on each bind, so a recycled row never keeps an earlier item's callback.
        itemView.setOnClickListener { clickListener.invoke() }
        labelView.text = label
    }
}
