package it.jalvatia.android.ui.viewer.shared.action

/**
 * The settled state the product details bottom sheet is opened in or moved to.
 */
enum class BottomSheetStatus {
    EXPANDED,
    COLLAPSED,
}
