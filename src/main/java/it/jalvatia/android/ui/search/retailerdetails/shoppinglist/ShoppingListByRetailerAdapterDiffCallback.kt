/*
 * Tells DiffUtil how two versions of the retailer's shopping list grid differ, so the adapter
 * updates only the cells that changed.
 */
package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import androidx.recyclerview.widget.DiffUtil
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.ItemValue
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.TypeItemByRetailer

/**
 * Items are the same when they are the same saved item (its id), or both the button.
 */
class ShoppingListByRetailerAdapterDiffCallback(
    private val oldItems: List<TypeItemByRetailer>,
    private val newItems: List<TypeItemByRetailer>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Two saved items match by their shopping list item id. Any other pair matches only when
        // the item types agree, so an item never matches the button, while the button always
        // matches itself.
        return if (oldItem is ItemValue && newItem is ItemValue) {
            oldItem.shoppingListItem.id == newItem.shoppingListItem.id
        } else {
            oldItem.itemType == newItem.itemType
        }
    }

    /**
     * Relies on data-class equality for ItemValue, so a changed quantity or flyer rebinds the
     * cell. ButtonItem is a single object and always equals itself.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
