/*
 * Tells DiffUtil how two SearchFiltersItems lists differ for SearchFiltersAdapter.updateItems.
 * Identity is the item type alone. Content is compared per type on the fields that type shows, and
 * any type not listed counts as unchanged.
 */
package it.jalvatia.android.ui.search.activity.filters.adapter

import androidx.recyclerview.widget.DiffUtil
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItemType
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItems

internal class SearchFiltersAdapterDiffCallback(
    private val oldList: List<SearchFiltersItems>,
    private val newList: List<SearchFiltersItems>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int =
        oldList.size

    override fun getNewListSize(): Int =
        newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Only the type is compared, so any two rows of the same type can be matched to each
        // other; a reordering among RetailerItem rows then shows up as content changes rather than
        // moves.
        return oldItem.type == newItem.type

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // getOrNull stops an out-of-range position from throwing; if both sides are null, the
        // types compare equal and the else branch returns true.
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)

        return when {
            oldItem?.type != newItem?.type -> {
                false
            }

            // The casts rely on each type value belonging to a single item class; the inequality
            // check above guarantees that newItem has the same type.
            oldItem?.type == SearchFiltersItemType.ORDER_GROUP -> {
                val itemOld = oldItem as SearchFiltersItem.OrderGroup
                val itemNew = newItem as SearchFiltersItem.OrderGroup
                itemOld.orderTypeChecked == itemNew.orderTypeChecked
            }

            oldItem?.type == SearchFiltersItemType.RETAILER_ITEM -> {
                val itemOld = oldItem as SearchFiltersItem.RetailerItem
                val itemNew = newItem as SearchFiltersItem.RetailerItem
                itemOld.retailer == itemNew.retailer && itemOld.isChecked == itemNew.isChecked
            }

            oldItem?.type == SearchFiltersItemType.PRICE_RANGE -> {
                val itemOld = oldItem as SearchFiltersItem.PriceRange
                val itemNew = newItem as SearchFiltersItem.PriceRange
                itemOld.min == itemNew.min && itemOld.max == itemNew.max
            }

            oldItem?.type == SearchFiltersItemType.FILTER_HEADER -> {
                val itemOld = oldItem as SearchFiltersItem.Header
                val itemNew = newItem as SearchFiltersItem.Header
                itemOld.label == itemNew.label
            }

            else -> true
        }
    }

}
