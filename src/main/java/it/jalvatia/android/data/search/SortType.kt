package it.jalvatia.android.data.search

/**
 * What an Order filter sorts products by; value is the field the backend sorts on.
 */
enum class SortType(val value: String) {
    PRICE("price_value"),
    DISCOUNT("discount_percentage_value")
}
