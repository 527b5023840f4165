/*
 * A filter entry standing for all retailers, enabled by default, with type RetailerFilterType.All.
 */
package it.jalvatia.android.ui.shoppinglist.model

data class ShoppingListRetailersFilterAll(
        override var shoppingListFilterEnabled: Boolean = true,
        override val type: RetailerFilterType = RetailerFilterType.All
) : ShoppingListRetailerFilterType
