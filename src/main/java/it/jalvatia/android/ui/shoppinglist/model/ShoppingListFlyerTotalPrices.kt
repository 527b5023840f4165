package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * This class represents total price section of the shopping list.
 * @param totalFlyerList This represents total amount of the shopping list.
 * @param totalFlyerSaving This represents total amount saved by the user by putting products into the shopping list.
 * @param currency This represents the currency in use for these prices.
 */
data class ShoppingListFlyerTotalPrices(
    val totalFlyerList: Double,
    val totalFlyerSaving: Double,
    val currency: String
): ShoppingListItemViewType {

    /**
     * Override for an interface for the recycler view management.
     */
    override val itemType: ItemViewType
        get() = ItemViewType.TOTAL_FLYER_SAVINGS

}
