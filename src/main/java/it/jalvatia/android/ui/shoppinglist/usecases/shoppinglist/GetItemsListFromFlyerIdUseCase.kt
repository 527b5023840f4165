/*
 * Passes the retailer id, flyer id and current country code straight to the DAO. The country is
 * read once per invoke, so the flow stays tied to it, and a null code becomes an empty string.
 */
package it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist

import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoFactoryImpl
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow

/**
 * The retailer's row holding only the list of one flyer, in the current country.
 */
class GetItemsListFromFlyerIdUseCase(
    private val shoppingListItemDao: ShoppingListItemDao = ShoppingListItemDaoFactoryImpl().shoppingListItemDao,
    private val countryCode: () -> String = { getCountryManager().countryCodeForCurrentCountry.orEmpty() }
) {
    // The result is a list of retailer rows, not one row.
    operator fun invoke(retailerId: Int, flyerId: Int): Flow<List<RetailerWithShoppingListAndItems>> =
        shoppingListItemDao.getItemsListFromFlyerId(retailerId, flyerId, countryCode())
}
