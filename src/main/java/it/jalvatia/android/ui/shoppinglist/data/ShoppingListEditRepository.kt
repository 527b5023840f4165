package it.jalvatia.android.ui.shoppinglist.data

import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem

/**
 * The changes the shopping list screen makes to the saved items.
 */
interface ShoppingListEditRepository {
    suspend fun setItemChecked(itemId: Long, checked: Boolean)
    suspend fun setItemQuantity(itemId: Long, quantity: Int)
    suspend fun updateGenericItem(itemId: Long, name: String, checked: Boolean, quantity: Int)
    suspend fun insertGenericItem(genericItem: ShoppingListGenericItem)

    /**
     * Writes the backend's name and slug into the saved retailer row [shoppingListRetailerId].
     */
    suspend fun updateRetailer(shoppingListRetailerId: Long, name: String?, slug: String?)

    /**
     * Removes the flyer items [itemIds] and the generic items [genericItemIds], then the lists and
     * retailers left without items.
     */
    suspend fun deleteItems(itemIds: List<Long>, genericItemIds: List<Long>)
}
