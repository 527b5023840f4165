package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem

/**
 * This class represents generic product into the shopping list.
 * @param genericItem This represents shopping list generic item.
 */
data class ShoppingListGenericProduct(
    val genericItem: ShoppingListGenericItem
): ShoppingListItemViewType {

    /**
     * Override an interface for recycler view management.
     */
    override val itemType: ItemViewType
        get() = ItemViewType.GENERIC_PRODUCT

}
