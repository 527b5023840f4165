package it.jalvatia.android.ui.map.viewmodel

/**
 * What the map's bottom sheet shows first: the list of stores, or the details of one store.
 */
enum class TypeSheetStatus {
    LIST_STORES,
    STORE_DETAIL
}
