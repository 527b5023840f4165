package it.jalvatia.android.ui.shoppinglist.data

import kotlinx.coroutines.flow.Flow

/**
 * The items saved in the shopping list.
 */
interface ShoppingListItemRepository {
    /**
     * How many items the lists of [countryCode] hold, flyer products and generic items together;
     * emits again when they change.
     */
    fun getShoppingListItemsCount(countryCode: String): Flow<Int>
}
