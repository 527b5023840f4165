package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * The viewer's bottom banner: hidden, requested for a flyer (Loaded) or shown.
 */
sealed class BannerState {
    object Hidden : BannerState()
    object Visible : BannerState()

    data class Loaded(
        val adType: AdType,
        val flyerId: Int,
        val retailer: Retailer,
        val retailerId: Int,
        val isPremium: Int,
        val adIdentifier: String,
        val storeId: Int?,
    ) : BannerState()
}
