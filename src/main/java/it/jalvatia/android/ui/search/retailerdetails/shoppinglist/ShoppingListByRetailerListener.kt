package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.ItemValue

/**
 * Taps in the shopping list tab of the retailer details: a saved item, or the button opening the
 * whole shopping list.
 */
interface ShoppingListByRetailerListener {
    fun onTapItem(itemValue: ItemValue)
    fun openShoppingList()
}
