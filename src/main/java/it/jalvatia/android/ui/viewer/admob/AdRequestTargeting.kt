package it.jalvatia.android.ui.viewer.admob

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Targeting of a banner shown on a flyer: the flyer, whether it is premium (1) or not (0), and its
 * retailer.
 */
fun AdManagerAdRequest.Builder.applyCustomTargetingOnAdRequest(
    flyerId: Int,
    isPremium: Int,
    retailerId: Int
): AdManagerAdRequest.Builder = apply {
    addCustomTargeting("flyer_id", flyerId.toString())
    addCustomTargeting("is_premium", isPremium.toString())
    addCustomTargeting("retailer_id", retailerId.toString())
}

/**
 * Targeting of a native ad in a list: the number that tells the concurrent requests apart and the
 * slug of the category the list shows ("" for none).
 */
fun AdManagerAdRequest.Builder.applyCustomTargetingOnAdRequest(
    requestNumber: String,
    requestCategory: String
): AdManagerAdRequest.Builder = apply {
    addCustomTargeting("request_number", requestNumber)
    addCustomTargeting("category", requestCategory)
}
