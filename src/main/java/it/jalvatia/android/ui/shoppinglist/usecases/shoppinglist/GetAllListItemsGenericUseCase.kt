/*
 * Evaluates the country code once per invoke and passes it to the DAO query. The returned flow
 * keeps that country even if the user later switches, and a null code from the country manager
 * becomes an empty string.
 */
package it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist

import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoFactoryImpl
import kotlinx.coroutines.flow.Flow

/**
 * The generic (free-text) items of the current country.
 */
class GetAllListItemsGenericUseCase(
    private val shoppingListItemDao: ShoppingListItemDao = ShoppingListItemDaoFactoryImpl().shoppingListItemDao,
    private val countryCode: () -> String = { getCountryManager().countryCodeForCurrentCountry.orEmpty() }
) {
    // Use a fresh call to follow a different country.
    operator fun invoke(): Flow<List<ShoppingListGenericItem>> =
        shoppingListItemDao.getAllListItemsGeneric(countryCode())
}
