/*
 * Pairs each sort choice with the sort field and direction strings sent as query values.
 */
package com.melretec.networking.service.sharedcategory.models

enum class SortingType(val sortBy: String, val direction: String) {
    DESCENDING_PRICE("price_value", "desc"),
    ASCENDING_PRICE("price_value", "asc"),
    DISCOUNT("discount_percentage_value", "desc")
}
