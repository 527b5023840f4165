/*
 * Decides whether an interstitial ad should be loaded, loads it, and shows it when asked. load
 * hands the request to adRequestWrapper.init and stores the immersive flag. It then checks advData
 * and, if interstitials are active, initializes the mobile ads SDK once and picks an ad unit from
 * remote config based on premium status. Premium flyers load straight into the wrapper, while
 * others pass the request builder through the Criteo and then the Prebid callbacks first.
 * showInterstitial only has an effect after the wrapper reports a finished load.
 */
package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.analytics.criteo.CriteoHandler
import it.jalvatia.android.analytics.criteo.CriteoHandlerImpl
import it.jalvatia.android.analytics.prebid.PrebidHandler
import it.jalvatia.android.analytics.prebid.PrebidHandlerImpl
import it.jalvatia.android.ui.viewer.admob.AdvInterstitialHelper.AdvInterstitial
import it.jalvatia.android.utils.remoteconfig.InterstitialRemoteConfigHelper

class AdvInterstitialHelperImpl(
    private val advData: AdvData,
    private val wrapperAdManagerInterstitialAd: WrapperAdManagerInterstitialAd,
    private val mobileAds: MobileAdsWrapper,
    private val contentUrlProvider: ContentUrlProvider = ContentUrlProviderImpl(),
    private val criteoHandler: CriteoHandler = CriteoHandlerImpl(),
    private val prebidHandler: PrebidHandler = PrebidHandlerImpl(),
    private val adRequestWrapper: AdRequestWrapper = AdRequestWrapperImpl(advData)
) : AdvInterstitialHelper {

    /**
     * Overwritten on every load from remote config and read in showInterstitial, so the most
     * recent load decides immersive mode.
     */
    private var immersiveModeEnabled: Boolean = false
    /**
     * Lets initializeAds call mobileAds.initialize at most once per helper instance, however many
     * times load is called.
     */
    private var adsInitialized = false

    override fun load(advInterstitial: AdvInterstitial) {
        // Runs before loadInterstitial, whose loadAd reads adRequestWrapper.builder.
        adRequestWrapper.init(advInterstitial)
        immersiveModeEnabled = advInterstitial.remoteConfig.interstitialImmersiveModeEnabled
        loadInterstitial(advInterstitial)
    }

    private fun loadInterstitial(advInterstitial: AdvInterstitial) {
        if (isInterstitialActive()) {
            initializeAds()
            // An empty ad unit from remote config means no load is attempted.
            getInterstitialAdUnit(advInterstitial)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    loadAd(it, advInterstitial)
                }
        }
    }

    private fun initializeAds() {
        if (!adsInitialized) {
            adsInitialized = true
            mobileAds.initialize()
        }
    }

    private fun loadAd(adUnit: String, advInterstitialHelper: AdvInterstitial) {
        // A null content URL or a null builder ends the load here and nothing reaches the wrapper.
        // Premium loads also need a non-null URL, even though only the Criteo path passes it on.
        val contentUrl = contentUrlProvider.getFlyerContentUrl(advInterstitialHelper.retailer) ?: return
        // isPremium returns an Int, and only the value 1 counts as premium.
        val isPremium = advInterstitialHelper.flyer.isPremium() == 1
        val adRequestBuilder = adRequestWrapper.builder ?: return
        if (isPremium) {
            wrapperAdManagerInterstitialAd.load(adUnit, adRequestBuilder.build())
            return
        }
        // Non-premium flyers go through Criteo bidding first, then Prebid demand, before loading the ad
        criteoHandler.loadBidIfNeeded(CriteoHandler.AdUnitType.Interstitial(adUnit), adRequestBuilder, contentUrl) { adRequestWithCriteo ->
            prebidHandler.fetchDemandIfNeeded(
                PrebidHandler.TypeAds.Interstitial,
                advInterstitialHelper.remoteConfig.prebidAdunitInterstitial,
                adRequestWithCriteo
            ) { adRequestAfterPrebid ->
                wrapperAdManagerInterstitialAd.load(adUnit, adRequestAfterPrebid.build())
            }
        }
    }

    override fun showInterstitial() {
        // Does nothing until a load has finished, and again after a show, because the wrapper
        // clears its loaded flag once the ad is displayed.
        if (isInterstitialLoaded()) {
            if (immersiveModeEnabled) {
                // Immersive mode is only ever switched on here and is never reset to false.
                wrapperAdManagerInterstitialAd.setImmersiveMode(true)
            }
            wrapperAdManagerInterstitialAd.show()
        }
    }

    private fun getInterstitialAdUnit(advInterstitialHelper: AdvInterstitial): String {
        return InterstitialRemoteConfigHelper.getInterstitialAdUnit(
            advInterstitialHelper.remoteConfig,
            advInterstitialHelper.flyer.isPremium() == 1
        )
    }

    private fun isInterstitialLoaded(): Boolean = wrapperAdManagerInterstitialAd.interstitialIsLoaded

    private fun isInterstitialActive(): Boolean = advData.isInterstitialActive
}
