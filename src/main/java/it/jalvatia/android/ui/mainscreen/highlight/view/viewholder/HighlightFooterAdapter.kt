/*
 * Adapts a flat list of footer categories for a nested grid and picks one of two row layouts from
 * each category's mode. getItemViewType returns the mode value, and onCreateViewHolder maps that
 * value back to a holder type. onBindViewHolder dispatches on the holder's class, and updateItems
 * replaces the whole list.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ItemCategoryFooterBinding
import it.jalvatia.android.databinding.ItemCategoryFooterLinkBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter.ResourceListener

class HighlightFooterAdapter(private val listener: ResourceListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, filled only through updateItems, so later changes to the
     * caller's list do not reach it.
     */
    private val items = mutableListOf<Category>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FooterCategoryItemViewHolder -> holder.fill(items[position], listener)
            is FooterCategoryLinkItemViewHolder -> holder.fill(items[position], listener)
        }
    }

    /**
     * viewType is a Category.Mode value from getItemViewType. Any mode other than link or item
     * throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            Category.Mode.MODE_LINK.value -> FooterCategoryLinkItemViewHolder(ItemCategoryFooterLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            Category.Mode.MODE_ITEM.value -> FooterCategoryItemViewHolder(ItemCategoryFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw Exception("View Type not supported $viewType")
        }
    }

    fun updateItems(items: List<Category>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is redrawn, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int {
        return items[position].mode.value
    }
}
