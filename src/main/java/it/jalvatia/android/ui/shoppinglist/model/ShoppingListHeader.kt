package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * This class represents header elements on the shopping list.
 * @param headerType This represents the header type of this class.
 */
data class ShoppingListHeader(
    val headerType: HeaderType
): ShoppingListItemViewType {

    /**
     * Override for an interface for the recycler view management.
     */
    override val itemType: ItemViewType
        get() = ItemViewType.HEADER

}
