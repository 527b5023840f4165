package it.jalvatia.android.ui.viewer.productslist.viewmodel

/**
 * Why a products list is empty: it has no products at all, or the search found none.
 */
enum class TypeEmptyState {
    NO_ITEMS,
    NO_SEARCH_RESULTS,
}
