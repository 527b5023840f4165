package it.jalvatia.android.analytics.prebid

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Adds the Prebid demand to an Ad Manager request before it is sent.
 */
interface PrebidHandler {

    enum class TypeAds {
        Banner,
        Interstitial
    }

    /**
     * Calls [onReady] with [builder], with the demand of [prebidAdUnit] added when there is one;
     * the request goes on in any case.
     */
    fun fetchDemandIfNeeded(
        typeAds: TypeAds,
        prebidAdUnit: String?,
        builder: AdManagerAdRequest.Builder,
        onReady: (AdManagerAdRequest.Builder) -> Unit
    )
}
