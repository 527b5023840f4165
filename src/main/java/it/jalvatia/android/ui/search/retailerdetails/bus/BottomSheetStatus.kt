package it.jalvatia.android.ui.search.retailerdetails.bus

/**
 * The state of the map's bottom sheet as the map screen broadcasts it to the sheet's content.
 */
enum class BottomSheetStatus {
    EXPANDED,
    COLLAPSED,
    DRAGGING
}
