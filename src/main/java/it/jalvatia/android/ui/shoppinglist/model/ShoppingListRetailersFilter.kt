/*
 * Holds the retailer filter entries as a single adapter row of type RETAILERS_FILTER.
 */
package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

data class ShoppingListRetailersFilter(
        var retailerList : List<ShoppingListRetailerFilterType> = emptyList()
) : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.RETAILERS_FILTER
}
