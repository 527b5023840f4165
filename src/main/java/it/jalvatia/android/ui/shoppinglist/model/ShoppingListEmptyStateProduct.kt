package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * Stands in for the flyer products while there are none. It carries no data, so any two are equal.
 */
class ShoppingListEmptyStateProduct : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.EMPTY_STATE_PRODUCTS

    override fun equals(other: Any?): Boolean = other is ShoppingListEmptyStateProduct

    override fun hashCode(): Int = itemType.hashCode()
}
