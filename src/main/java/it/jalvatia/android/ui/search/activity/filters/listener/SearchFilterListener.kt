package it.jalvatia.android.ui.search.activity.filters.listener

import it.jalvatia.android.ui.search.activity.filters.models.OrderType
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem

/**
 * Told of what the user does on the rows of the search filters list.
 */
interface SearchFilterListener {

    fun onOrderItemSelected(orderType: OrderType)

    fun onRetailerItemSelected(retailerItem: SearchFiltersItem.RetailerItem)

    fun onBrandItemSelected(brandItem: SearchFiltersItem.BrandItem)

    /**
     * The typed minimum price; -1.0 when the field is empty or not a number.
     */
    fun onMinPriceChanged(price: Double)

    /**
     * The typed maximum price; -1.0 when the field is empty or not a number.
     */
    fun onMaxPriceChanged(price: Double)

    /**
     * A price field got or lost the focus.
     */
    fun onFocusChange(hasFocus: Boolean)
}
