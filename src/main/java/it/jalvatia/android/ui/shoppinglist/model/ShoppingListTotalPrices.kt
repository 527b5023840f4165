/*
 * An adapter row of type TOTAL_PRICES that holds the list total and the total saving as doubles,
 * with the currency kept as a separate string.
 */
package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

data class ShoppingListTotalPrices(
        val totalSaving: Double,
        val totalList: Double,
        val currency: String
) : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.TOTAL_PRICES
}
