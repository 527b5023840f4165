/*
 * Lists the sort orders offered by the search filters, each pairing a user-visible string resource
 * label with a fixed eventName string.
 */
package it.jalvatia.android.ui.search.activity.filters.models

import androidx.annotation.StringRes
import it.jalvatia.android.R

enum class OrderType(@StringRes val label: Int, val eventName: String) {
    RECOMMENDED(R.string.search_filters_order_recommended, "default"),
    DESCENDING_PRICE(R.string.search_filters_order_descending_price, "price desc"),
    ASCENDING_PRICE(R.string.search_filters_order_ascending_price, "price asc"),
    DISCOUNT(R.string.search_filters_order_discount, "discount")
}
