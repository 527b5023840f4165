/*
 * Evaluates the countryCode lambda once on each invoke, so the returned flow stays bound to the
 * country that was current at that moment. A null country code becomes an empty string through
 * orEmpty.
 */
package it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist

import it.jalvatia.android.ui.shoppinglist.data.ShoppingListRepository
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListRepositoryImpl
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow

/**
 * Every retailer of the current country with its flyers' lists and items.
 */
class GetAllListFromRetailerUseCase(
    private val repository: ShoppingListRepository = ShoppingListRepositoryImpl(),
    private val countryCode: () -> String = { getCountryManager().countryCodeForCurrentCountry.orEmpty() }
) {
    // Call again after a country change to observe the new country's retailers.
    operator fun invoke(): Flow<List<RetailerWithShoppingListAndItems>> =
        repository.getAllLists(countryCode())
}
