package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.ui.shoppinglist.adapter.ItemViewType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList

/**
 * This class represents the flyer header section.
 * @param shoppingList This represents the [ShoppingList].
 * @param store This field represents [Store] or null.
 */
data class ShoppingListFlyerHeader(
    val shoppingList: ShoppingList,
    val store: Store?
): ShoppingListItemViewType {

    /**
     * Override of an interface for recycler view management.
     */
    override val itemType: ItemViewType
        get() = ItemViewType.FLYER_HEADER

}
