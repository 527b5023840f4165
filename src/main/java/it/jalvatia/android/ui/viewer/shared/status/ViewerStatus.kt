package it.jalvatia.android.ui.viewer.shared.status

/**
 * What the viewer tab is showing.
 */
enum class ViewerStatus {
    VIEWER_PAGE,
    DISCOVERY,
    FLYER_INSERT,
    FLYER_ADV,
    CROSSELL,
    EMPTY_STATE_FRAGMENT_VIEWER,
}

/**
 * True while flyer pages are shown (with or without the discovery overlay).
 */
fun ViewerStatus.isLanding(): Boolean = this == ViewerStatus.VIEWER_PAGE || this == ViewerStatus.DISCOVERY
