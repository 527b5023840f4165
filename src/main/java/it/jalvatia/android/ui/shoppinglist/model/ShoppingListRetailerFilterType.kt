package it.jalvatia.android.ui.shoppinglist.model

/**
 * A choice of the retailer filter bar: "All" or a single retailer.
 */
interface ShoppingListRetailerFilterType {
    var shoppingListFilterEnabled: Boolean
    val type: RetailerFilterType
}
