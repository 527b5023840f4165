/*
 * Checks a retailer id and the country code, then returns the repository's flow of shopping lists
 * with items for that retailer in that country. The country code default is read once, when the
 * use case is built.
 */
package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import it.jalvatia.android.ui.shoppinglist.data.ShoppingListRepository
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListRepositoryImpl
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import kotlinx.coroutines.flow.Flow

class GetAllItemsByRetailerUseCase(
    private val repository: ShoppingListRepository = ShoppingListRepositoryImpl(),
    private val countryCode: String? = getCountryManager().countryCodeForCurrentCountry
) {

    operator fun invoke(
        retailerId: Int
    ): Flow<List<RetailerWithShoppingListAndItems>> = when {
        // The check runs when invoke is called, not when the flow is collected, so an id of 0 or
        // below, or a null or empty code, throws at once.
        retailerId <= 0 || countryCode.isNullOrEmpty() -> {
            throw IllegalArgumentException("Invalid RetailerId or CountryCode")
        }
        else -> {
            repository.getListsByRetailer(retailerId, countryCode)
        }
    }

}
