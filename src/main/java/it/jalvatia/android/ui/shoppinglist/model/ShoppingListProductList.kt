/*
 * Groups a list of products into one adapter row of type PRODUCT_LIST, which also carries a
 * ShoppingListType (LIST or GRID).
 */
package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

data class ShoppingListProductList(
        val items : List<ShoppingListProduct>,
        val type : ShoppingListType
) : ShoppingListItemViewType {
    /**
     * The getter returns the same constant on every read, so each instance of this row maps to one
     * view type.
     */
    override val itemType: ItemViewType get() = ItemViewType.PRODUCT_LIST
}
