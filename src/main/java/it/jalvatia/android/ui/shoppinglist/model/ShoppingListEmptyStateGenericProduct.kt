package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * Stands in for the generic items while there are none. It carries no data, so any two are equal.
 */
class ShoppingListEmptyStateGenericProduct : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.EMPTY_STATE_GENERIC_PRODUCTS

    override fun equals(other: Any?): Boolean = other is ShoppingListEmptyStateGenericProduct

    override fun hashCode(): Int = itemType.hashCode()
}
