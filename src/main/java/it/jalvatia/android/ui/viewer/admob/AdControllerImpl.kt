/*
 * load() attaches the banner view once, forwards results to both listeners, sets the ad unit and
 * size only on the first load, and sends a plain request; destroy() ends the view and empties the
 * container.
 */
package it.jalvatia.android.ui.viewer.admob

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Puts the banner view in its container and loads the ad unit of a Loaded state; load results go
 * to both listeners.
 */
class AdControllerImpl(
    private val container: ViewGroup,
    private val viewerAdListener: ViewerAdListener,
    private val viewerAdView: ViewerAdView,
    private val adListener: AdListener,
) : AdController {

    override fun load(state: BannerState.Loaded) {
        val adView = viewerAdView.adView
        // addView throws if the view already has a parent, so a repeated load() skips it.
        if (adView.parent == null) container.addView(adView)
        // Each load() replaces the previous listener, so results are never forwarded twice.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                viewerAdListener.onAdLoaded()
                adListener.onAdLoaded()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                viewerAdListener.onAdFailedToLoad(adError)
                adListener.onAdFailedToLoad(adError)
            }
        }
        // An ad view's ad unit can be set only once, so later loads keep the first state's
        // identifier and size.
        if (adView.adUnitId.isNullOrEmpty()) {
            adView.adUnitId = state.adIdentifier
            adView.setAdSizes(AdSize.BANNER)
        }
        adView.loadAd(AdManagerAdRequest.Builder().build())
    }

    override fun destroy() {
        viewerAdView.adView.destroy()
        container.removeAllViews()
    }
}
