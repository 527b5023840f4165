/*
 * Counts the saved items of one country by combining two DAO flows: flyer items summed over every
 * retailer's lists, plus generic items. The count is recomputed whenever either flow emits. For
 * example, two lists holding 2 and 3 items plus 4 generic items give 9.
 */
package it.jalvatia.android.ui.shoppinglist.data

import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShoppingListItemRepositoryImpl @Inject constructor(
    private val shoppingListItemDao: ShoppingListItemDao,
) : ShoppingListItemRepository {

    /**
     * combine emits nothing until both flows have emitted once.
     */
    override fun getShoppingListItemsCount(countryCode: String): Flow<Int> =
        combine(
            shoppingListItemDao.getAllListFromRetailer(countryCode),
            shoppingListItemDao.getAllListItemsGeneric(countryCode)
        ) { retailers, genericItems ->
            retailers.sumOf { retailer ->
                retailer.shoppingListsWithItem.sumOf { it.shoppingListItems.size }
            } + genericItems.size
        }
}
