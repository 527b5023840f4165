/*
 * Lists the kinds of rows the search screens can show, each with a fixed lowercase string label.
 * The entries are grouped into initial-screen history, suggestions, autocomplete rows and
 * result-page rows.
 */
package it.jalvatia.android.ui.search.repository

/**
 * Every label is distinct, so a label identifies exactly one entry.
 */
enum class SearchItemType(val label: String) {

    HEADER("header"),
    RECENT_SEARCHES_PRODUCT("history_product"),
    RECENT_SEARCHES_RETAILER("history_retailer"),
    RECENT_SEARCHES_BRAND("history_brand"),

    RECOMMENDED_RETAILERS("suggested_retailer"),
    SHARED_CATEGORY("suggested_category"),
    SUGGESTED_BRAND("suggested_brand"),

    AUTOCOMPLETE_HEADER("header_results"),
    AUTOCOMPLETE_BRAND("brand_result"),
    AUTOCOMPLETE_RETAILER("retailer_result"),
    AUTOCOMPLETE_SHOW_MORE_RETAILERS("retailers_results_show_all"),
    AUTOCOMPLETE_SHOW_MORE_BRANDS("brands_results_show_all"),
    AUTOCOMPLETE_PRODUCT("product_result"),
    EMPTY_STATE("empty_state"),

    RESULT_PRODUCT("product"),
    SPONSORED_CAROUSEL("sponsored_carousel"),
    SHOW_ALL_SPONSORED_PRODUCTS("show_all_sponsored_products"),
    FILTERS_BUTTON("filters_button"),
}
