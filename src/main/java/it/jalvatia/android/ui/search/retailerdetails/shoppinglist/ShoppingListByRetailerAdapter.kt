/*
 * Shows a retailer's shopping-list entries and a button row in a RecyclerView, from a private copy
 * of the list held in items. updateData replaces that copy and reports the changes to
 * RecyclerView. Each entry's itemType, read through getItemViewType, picks the layout in
 * onCreateViewHolder and the column span in getSpanSize. Item holders receive their entry and the
 * listener, while button holders receive only the listener.
 */
package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.ItemShoppinglistitemButtonBinding
import it.jalvatia.android.databinding.ItemShoppinglistitemThumbnailBinding
import it.jalvatia.android.ui.mainscreen.highlight.SpanSize
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.ItemByRetailerType
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.TypeItemByRetailer

class ShoppingListByRetailerAdapter(
    private val listener: ShoppingListByRetailerListener,
    private val glide: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * A single span of one column is shared by every adapter instance.
         */
        private val valueSpanSize by lazy {
            SpanSize.ValueSpanSize(1)
        }
    }

    private val items: MutableList<TypeItemByRetailer> = mutableListOf()

    /**
     * Button rows take the full width and every other type takes one column. This goes through
     * getItemViewType, so a position outside items throws.
     */
    fun getSpanSize(position: Int): SpanSize {
        return when(getItemViewType(position)) {
            ItemByRetailerType.BUTTON.value -> SpanSize.MatchParent
            else -> valueSpanSize
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull means an item holder can be filled with null instead of throwing when the
        // position is out of range.
        val item = items.getOrNull(position)
        when(viewHolder) {
            is ShoppingListByRetailerItemViewHolder -> viewHolder.fill(item, listener)
            is ShoppingListByRetailerButtonViewHolder -> viewHolder.fill(listener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            // Both item types share the thumbnail layout and holder, so only the type value tells
            // them apart.
            ItemByRetailerType.ITEM.value, ItemByRetailerType.ITEM_WITH_COUNTER.value -> {
                val itemView = ItemShoppinglistitemThumbnailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ShoppingListByRetailerItemViewHolder(itemView, glide)
            }
            ItemByRetailerType.BUTTON.value -> {
                val itemView = ItemShoppinglistitemButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ShoppingListByRetailerButtonViewHolder(itemView)
            }
            else -> throw UnsupportedOperationException("Unknown view type = $viewType")
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? DetachListener)?.onViewDetached()
    }

    fun updateData(typeItems: List<TypeItemByRetailer>) {
        // A diff is computed only when rows are already shown. The first fill falls back to
        // notifyDataSetChanged.
        val diffResult = if (items.isNotEmpty()) {
            DiffUtil.calculateDiff(
                ShoppingListByRetailerAdapterDiffCallback(
                    items,
                    typeItems.toList()
                )
            )
        } else {
            null
        }
        // items is replaced only after calculateDiff has read the old list, and before dispatch,
        // so RecyclerView rebinds from the new rows.
        items.clear()
        items.addAll(typeItems)
        diffResult?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Indexing with [] throws for a position outside items.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.value
}
