/*
 * Passes the shopping-list queries straight to the item DAO. By default that DAO comes from the
 * DAO factory, and the constructor parameter lets another one be passed in.
 */
package it.jalvatia.android.ui.shoppinglist.data

import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoFactoryImpl
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow

class ShoppingListRepositoryImpl(
    private val shoppingListItemDao: ShoppingListItemDao = ShoppingListItemDaoFactoryImpl().shoppingListItemDao,
) : ShoppingListRepository {

    override fun getAllLists(countryCode: String): Flow<List<RetailerWithShoppingListAndItems>> =
        shoppingListItemDao.getAllListFromRetailer(countryCode)

    /**
     * Narrows the result to one retailer id within the country.
     */
    override fun getListsByRetailer(retailerId: Int, countryCode: String): Flow<List<RetailerWithShoppingListAndItems>> =
        shoppingListItemDao.getListsByRetailer(retailerId, countryCode)
}
