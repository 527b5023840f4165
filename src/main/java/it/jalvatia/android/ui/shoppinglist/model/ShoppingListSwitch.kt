/*
 * An adapter row of type SWITCH that carries a ShoppingListType, which is either LIST or GRID.
 */
package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

data class ShoppingListSwitch(
        val type : ShoppingListType
) : ShoppingListItemViewType {
    override val itemType: ItemViewType get() = ItemViewType.SWITCH
}
