package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * The button that adds a new generic item at the end of the generic section. It carries no data, so any two are equal.
 */
class ShoppingListAddGenericProduct : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.ADD_GENERIC_PRODUCT

    override fun equals(other: Any?): Boolean = other is ShoppingListAddGenericProduct

    override fun hashCode(): Int = itemType.hashCode()
}
