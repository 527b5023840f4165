/*
 * Manages a banner ad shown inside a flyer viewer's container. load runs only when advData reports
 * the banner active; it initializes mobile ads once, builds an ad request with content URL, ads
 * consent flag and custom targeting, and passes it through the Criteo bid step and then the Prebid
 * demand step before loading it into the ad view. Visibility depends on two flags: adLoaded, set
 * by the ad listener callbacks, and inCrossSell, set by the viewer. Pause, resume and destroy are
 * forwarded to the single lazily created ad view.
 */
package it.jalvatia.android.ui.viewer.admob

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

import it.jalvatia.android.analytics.criteo.CriteoHandler
import it.jalvatia.android.analytics.criteo.CriteoHandlerImpl
import it.jalvatia.android.analytics.prebid.PrebidHandler
import it.jalvatia.android.analytics.prebid.PrebidHandlerImpl
import it.jalvatia.android.utils.gdpr.addNonPersonalizedAdsFlagIfNecessary
import it.jalvatia.android.utils.mobileAds.addTestDeviceIfNeeded
import it.jalvatia.android.utils.remoteconfig.AdvBannerRemoteConfigData

import timber.log.Timber

class AdvBannerHelperImpl(
    private val adContainer: LinearLayout,
    private val advData: AdvData,
    private val mobileAds: MobileAdsWrapper,
    private val adViewWrapper: AdViewWrapper,
    private val advBannerRemoteConfigData: AdvBannerRemoteConfigData,
    private val contentUrlProvider: ContentUrlProvider = ContentUrlProviderImpl(),
    private val criteoHandler: CriteoHandler = CriteoHandlerImpl(),
    private val prebidHandler: PrebidHandler = PrebidHandlerImpl()
) : AdvBannerHelper {

    private var inCrossSell = false
    private var adLoaded = false
    private var initialized = false
    /**
     * Computed on first use, then reused for both the container height and the ad view's layout
     * params.
     */
    private val heightInPixels by lazy { mobileAds.getHeightInPixels() }
    /**
     * Fetched from the wrapper once; every later load, lifecycle call and addView uses this same
     * instance.
     */
    private val adView by lazy { adViewWrapper.getAdView() }

    /**
     * Fills the given builder in place and returns that same builder, so callers can still add
     * extras before building.
     */
    private fun buildAdRequest(
        builder: AdManagerAdRequest.Builder,
        flyerId: Int,
        isPremium: Int,
        retailerId: Int,
        contentUrl: String
    ): AdManagerAdRequest.Builder {
        addTestDeviceIfNeeded()
        builder.setContentUrl(contentUrl)
        builder.addNonPersonalizedAdsFlagIfNecessary()
        builder.applyCustomTargetingOnAdRequest(flyerId, isPremium, retailerId)
        return builder
    }

    /**
     * Runs after requestBanner returns, even when no request was started, so the container always
     * gets the banner height once the banner is active.
     */
    private fun updateContainerHeight() {
        adContainer.layoutParams.height = getHeightInPixels()
        adContainer.requestLayout()
    }

    private fun loadBannerIfActive(advBanner: AdvBanner) {
        if (isBannerActive()) {
            ensureInitialized()
            requestBanner(advBanner)
            updateContainerHeight()
        }
    }

    private fun ensureInitialized() {
        // The flag is set before initializing, so repeated loads call mobileAds.initialize only
        // once per helper.
        if (!initialized) {
            initialized = true
            mobileAds.initialize()
        }
    }

    private fun requestBanner(advBanner: AdvBanner) {
        // Runs before the content URL check, so a retailer without a URL leaves the container
        // empty.
        adContainer.removeAllViews()

        val (retailer, flyer) = advBanner
        val flyerId = flyer.id
        val isPremium = flyer.isPremium
        val retailerId = retailer.id
        val adUnit = advBannerRemoteConfigData.dfpAdunitViewerBanner

        val contentUrl = contentUrlProvider.getFlyerContentUrl(advBanner.retailer)
            ?: return

        val adRequest = buildAdRequest(
            AdManagerAdRequest.Builder(),
            flyerId,
            isPremium,
            retailerId,
            contentUrl
        )

        // The request is built and loaded only inside the Prebid callback, which itself runs
        // inside the Criteo callback; if either callback never fires, no ad is loaded.
        criteoHandler.loadBidIfNeeded(CriteoHandler.AdUnitType.Banner(adUnit), adRequest, contentUrl) {

            // These extras repeat the targeting values for the AdmobBannerAdapter custom event.
            it.addCustomEventExtrasBundle(AdmobBannerAdapter::class.java, Bundle().apply {
                putString("content_url", contentUrl)
                putInt("flyer_id", flyerId)
                putInt("is_paying", isPremium)
                putInt("retailer_id", retailerId)
            })

            prebidHandler.fetchDemandIfNeeded(
                PrebidHandler.TypeAds.Banner,
                advBannerRemoteConfigData.prebidAdunitViewerBanner,
                it
            ) {
                adViewWrapper.apply {
                    setAdUnitId(adUnit)
                    setAdSize(AdSize.BANNER)

                    setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            getHeightInPixels()
                        )
                    )

                    // Built only here, so any changes the Criteo or Prebid steps made to the
                    // builder are included.
                    val adRequestLoaded = it.build()
                    loadAd(adRequestLoaded)
                    setAdListener(createAdListener())
                }
                // Needed because the same ad view is added on every load, and a view can have only
                // one parent.
                adContainer.removeAllViews()
                adContainer.addView(getAdView())
            }
        }
    }

    // The banner is shown only when an ad has loaded and the viewer is not in cross-sell
    private fun updateVisibility() {
        adContainer.visibility = if (inCrossSell || !adLoaded) {
            View.GONE
        } else if (adLoaded){
            View.VISIBLE
        } else {
            return
        }
    }

    /**
     * Does nothing when the banner is disabled in advData.
     */
    override fun load(advBanner: AdvBanner) {
        loadBannerIfActive(advBanner)
    }

    /**
     * Leaving cross-sell shows the banner only if an ad has already loaded; otherwise it stays
     * hidden.
     */
    override fun setInCrossellAndShowIfPossible(inCrossSell: Boolean) {
        this.inCrossSell = inCrossSell
        updateVisibility()
    }

    /**
     * On failure it clears adLoaded and hides the container. On success it defers to
     * updateVisibility, so an ad that loads during cross-sell stays hidden.
     */
    internal fun createAdListener() = object : AdListener() {

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Timber.e(loadAdError.message)
            adLoaded = false
            hideBanner()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adLoaded = true
            updateVisibility()
        }
    }

    private fun isBannerActive() = advData.isBannerActive

    internal fun getHeightInPixels() = heightInPixels

    internal fun getAdView() = adView

    /**
     * Leaves adLoaded and inCrossSell unchanged, so a later setInCrossellAndShowIfPossible call
     * can show an already loaded ad again.
     */
    override fun hideBanner() {
        adContainer.visibility = View.GONE
    }

    /**
     * These go through the lazy getter, so calling any of them before a load creates the ad view
     * first.
     */
    override fun onDestroy() = getAdView().destroy()

    override fun onPause() = getAdView().pause()

    override fun onResume() = getAdView().resume()
}
