package it.jalvatia.android.retailer.contract.model

/**
 * Where a retailer's retail media background is shown in the viewer: the central ad pages.
 */
enum class AdvBgPosition {
    CENTRAL
}
