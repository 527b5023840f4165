/*
 * Each search result kind carries a fixed string label in type.
 */
package com.melretec.sftracker.dvc.search

enum class SearchResultType(val type: String) {
    SHARED_CATEGORY("SharedCategory"),
    SHARED_BRAND("SharedBrand"),
    RETAILER("Retailer")
}
