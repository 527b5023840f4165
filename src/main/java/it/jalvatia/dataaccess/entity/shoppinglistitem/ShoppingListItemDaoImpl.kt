/*
 * Serves the shopping-list reads, passing most flows straight from Room. The flyer view combines
 * two Room flows, so it emits again whenever either one does.
 */
package it.jalvatia.dataaccess.entity.shoppinglistitem

import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShoppingListItemDaoImpl(
    private val roomShoppingListItemDao: RoomShoppingListItemDao
) : ShoppingListItemDao {

    override fun getAllListFromRetailer(countryCode: String): Flow<List<RetailerWithShoppingListAndItems>> {
        return roomShoppingListItemDao.getAllListFromRetailer(countryCode)
    }

    override fun getListsByRetailer(retailerId: Int, countryCode: String): Flow<List<RetailerWithShoppingListAndItems>> {
        return roomShoppingListItemDao.getListsByRetailer(retailerId, countryCode)
    }

    /**
     * Example: retailer row 5 has lists for flyers 10 and 11; asking for flyer 11 gives retailer 5
     * with only the flyer-11 list. combine emits nothing until both flows have produced a first
     * value.
     */
    override fun getItemsListFromFlyerId(
        retailerId: Int,
        flyerId: Int,
        countryCode: String
    ): Flow<List<RetailerWithShoppingListAndItems>> {
        // The retailer keeps only the lists of that flyer; a retailer without one is left out.
        return combine(
            roomShoppingListItemDao.getListsByRetailer(retailerId, countryCode),
            roomShoppingListItemDao.getListsOfFlyer(retailerId, flyerId, countryCode)
        ) { retailers, flyerLists ->
            retailers.mapNotNull { retailer ->
                val lists = flyerLists.filter { it.shoppingList.shoppingListRetailerId == retailer.shoppingListRetailer.id }
                // copy keeps the retailer's own fields and replaces only its lists.
                if (lists.isEmpty()) null else retailer.copy(shoppingListsWithItem = lists)
            }
        }
    }

    override fun getAllListItemsGeneric(countryCode: String): Flow<List<ShoppingListGenericItem>> {
        return roomShoppingListItemDao.getAllListItemsGeneric(countryCode)
    }

    override fun getAllFavoriteGibsByListOfFlyerGibsId(flyerGibIds: List<String>): Flow<List<ShoppingListItem>> {
        return roomShoppingListItemDao.getAllFavoriteGibsByListOfFlyerGibsId(flyerGibIds)
    }
}
