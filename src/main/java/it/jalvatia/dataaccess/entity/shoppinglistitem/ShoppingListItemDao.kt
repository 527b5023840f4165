package it.jalvatia.dataaccess.entity.shoppinglistitem

import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow

/**
 * The reads the shopping list pages are built from; each flow emits again when the tables change.
 */
interface ShoppingListItemDao {
    fun getAllListFromRetailer(countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>
    fun getListsByRetailer(retailerId: Int, countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>

    /**
     * The retailer's row with only the list of that flyer.
     */
    fun getItemsListFromFlyerId(retailerId: Int, flyerId: Int, countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>
    fun getAllListItemsGeneric(countryCode: String): Flow<List<ShoppingListGenericItem>>
    fun getAllFavoriteGibsByListOfFlyerGibsId(flyerGibIds: List<String>): Flow<List<ShoppingListItem>>
}
