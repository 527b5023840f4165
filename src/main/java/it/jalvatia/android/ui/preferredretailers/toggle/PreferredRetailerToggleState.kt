package it.jalvatia.android.ui.preferredretailers.toggle

/**
 * Whether a retailer is preferred after a check or a toggle; ERROR when that could not be told.
 */
enum class PreferredRetailerToggleState {
    ADDED,
    REMOVED,
    ERROR
}
