package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * The leave-review banner at the top of the list. It carries no data, so any two are equal.
 */
class ShoppingListLeaveReview : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.LEAVE_REVIEW

    override fun equals(other: Any?): Boolean = other is ShoppingListLeaveReview

    override fun hashCode(): Int = itemType.hashCode()
}
