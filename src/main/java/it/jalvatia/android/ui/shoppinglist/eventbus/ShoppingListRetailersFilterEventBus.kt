package it.jalvatia.android.ui.shoppinglist.eventbus

import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The retailer filters chosen by the user. It starts with none, which shows every retailer.
 */
class ShoppingListRetailersFilterEventBus {
    private val filters = MutableStateFlow<List<ShoppingListRetailerFilterType>>(emptyList())

    val shoppingListRetailersFilterFlow: StateFlow<List<ShoppingListRetailerFilterType>> = filters

    fun updateFilters(retailerFilters: List<ShoppingListRetailerFilterType>) {
        filters.value = retailerFilters
    }
}
