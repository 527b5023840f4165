package it.jalvatia.android.ui.viewer.shared.status

/**
 * What the landing activity is showing. The viewer tab has its own statuses (pages, preview,
 * discovery, cross-sell), the products tab its own (the list); product details is the bottom sheet
 * over either tab.
 */
enum class LandingStatus {
    VIEWER_PAGE,
    PREVIEW,
    DISCOVERY,
    CROSSELL,
    PRODUCT_LIST,
    PRODUCT_DETAILS,
}

fun LandingStatus.isOneOfViewerTabStatus(): Boolean =
    this == LandingStatus.VIEWER_PAGE ||
        this == LandingStatus.PREVIEW ||
        this == LandingStatus.DISCOVERY ||
        this == LandingStatus.CROSSELL

fun LandingStatus.isOneOfProductListTabStatus(): Boolean = this == LandingStatus.PRODUCT_LIST
