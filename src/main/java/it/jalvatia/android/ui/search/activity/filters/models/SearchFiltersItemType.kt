/*
 * Enumerates the kinds of rows in the filter list, each with a lowercase label string.
 */
package it.jalvatia.android.ui.search.activity.filters.models

enum class SearchFiltersItemType(val label: String) {
    FILTER_HEADER("filter_header"),
    ORDER_GROUP("order_group"),
    PRICE_RANGE("price_range"),
    RETAILER_ITEM("retailer_item"),
    BRAND_ITEM("brand_item"),
}
