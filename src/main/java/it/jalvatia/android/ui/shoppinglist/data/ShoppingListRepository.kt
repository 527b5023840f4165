package it.jalvatia.android.ui.shoppinglist.data

import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow

/**
 * The saved shopping lists, grouped by retailer; the flows emit again when the lists change.
 */
interface ShoppingListRepository {
    fun getAllLists(countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>

    fun getListsByRetailer(retailerId: Int, countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>
}
