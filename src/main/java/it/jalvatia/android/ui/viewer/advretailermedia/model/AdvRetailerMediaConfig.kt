package it.jalvatia.android.ui.viewer.advretailermedia.model

/**
 * Retail media in the viewer: whether it is on, its ad unit and placement, the delay (seconds)
 * before its bottom banner shows, and every how many pages an ad page goes in.
 */
data class AdvRetailerMediaConfig(
    val enabled: Boolean,
    val adIdentifier: String,
    val placementId: String,
    val bannerDelay: Int,
    val pageInterval: Int,
)
