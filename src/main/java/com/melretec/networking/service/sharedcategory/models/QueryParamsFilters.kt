/*
 * Holds optional filter choices for shared-category queries. hasFilteredValues ignores isPremium,
 * so a premium setting alone counts as no active filter.
 */
package com.melretec.networking.service.sharedcategory.models

data class QueryParamsFilters(
    val sortingType: SortingType? = null,
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val retailersList: List<Int>? = null,
    val brandsList: List<Int>? = null,
    var isPremium: Boolean?= null
) {
    fun hasFilteredValues() =
        sortingType != null || minPrice != null || maxPrice != null || retailersList != null || brandsList != null

    fun isSortingFilterActive() = sortingType != null
}
