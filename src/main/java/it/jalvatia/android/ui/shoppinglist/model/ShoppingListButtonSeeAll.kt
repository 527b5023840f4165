package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * The button under the flyer's products, inside the viewer, that opens the whole list. It carries no data, so any two are equal.
 */
class ShoppingListButtonSeeAll : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.BUTTON_SEE_ALL

    override fun equals(other: Any?): Boolean = other is ShoppingListButtonSeeAll

    override fun hashCode(): Int = itemType.hashCode()
}
