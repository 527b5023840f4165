/*
 * A filter entry for one retailer, disabled by default.
 */
package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer

data class ShoppingListSingleRetailerFilter(
        val shoppingListRetailer : ShoppingListRetailer,
        override var shoppingListFilterEnabled : Boolean = false
) : ShoppingListRetailerFilterType {
    /**
     * Computed once from the retailer passed in; because it is declared in the body, it is left
     * out of equals, hashCode and copy.
     */
    override val type: RetailerFilterType = RetailerFilterType.SingleRetailer(shoppingListRetailer)
}
