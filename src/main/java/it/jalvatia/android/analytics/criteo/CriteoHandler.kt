package it.jalvatia.android.analytics.criteo

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Adds a Criteo bid to an Ad Manager request before it is sent.
 */
interface CriteoHandler {

    /**
     * The ad a bid is asked for: a banner or an interstitial on [adUnit].
     */
    sealed class AdUnitType {
        abstract val adUnit: String

        data class Banner(override val adUnit: String) : AdUnitType()

        data class Interstitial(override val adUnit: String) : AdUnitType()
    }

    /**
     * Calls [onReady] with [builder], with the bid added when Criteo is on and answers; the
     * request goes on in any case.
     */
    fun loadBidIfNeeded(
        adUnitType: AdUnitType,
        builder: AdManagerAdRequest.Builder,
        contentUrl: String,
        onReady: (AdManagerAdRequest.Builder) -> Unit
    )
}
