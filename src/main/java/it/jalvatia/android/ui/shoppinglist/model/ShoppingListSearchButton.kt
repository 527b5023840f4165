package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * The button that opens the search. It carries no data, so any two are equal.
 */
class ShoppingListSearchButton : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.SEARCH_BUTTON

    override fun equals(other: Any?): Boolean = other is ShoppingListSearchButton

    override fun hashCode(): Int = itemType.hashCode()
}
