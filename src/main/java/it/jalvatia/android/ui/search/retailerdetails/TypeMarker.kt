package it.jalvatia.android.ui.search.retailerdetails

/**
 * How a store marker is drawn on the map: the selected store stands above the others.
 */
enum class TypeMarker {
    SELECTED,
    UNSELECTED
}
