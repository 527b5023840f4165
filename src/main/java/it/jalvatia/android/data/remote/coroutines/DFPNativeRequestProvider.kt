/*
 * Builds a Flow of native ads for one category by starting several Ad Manager loaders at once and
 * merging what they return. getNativeAds reads the ad unit from remote config and creates one
 * callback flow per request. Each of those flows builds a request from the category content URL
 * and targeting values, then either pushes the loaded ad into its channel or closes when loading
 * fails. The remote config is read lazily, once per instance, and reused by later calls. Instances
 * come from the assisted factory, which supplies the context and category while the other
 * constructor parameters are injected.
 */
package it.jalvatia.android.data.remote.coroutines

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import it.jalvatia.android.ads.contract.model.DcNativeAd
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.mainscreen.data.AdvertiseRequestProvider
import it.jalvatia.android.ui.viewer.admob.ContentUrlProvider
import it.jalvatia.android.ui.viewer.admob.applyCustomTargetingOnAdRequest
import it.jalvatia.android.utils.ext.addPriceGenius
import it.jalvatia.android.utils.gdpr.addNonPersonalizedAdsFlagIfNecessary
import it.jalvatia.android.utils.remoteconfig.NativeAdsRemoteConfig
import it.jalvatia.android.utils.remoteconfig.NativeAdsRemoteConfigData

import kotlin.random.Random

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge

@FlowPreview
class DFPNativeRequestProvider @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val category: Category?,
    private val nativeAdsRemoteConfig: NativeAdsRemoteConfig,
    private val contentUrlProvider: ContentUrlProvider,
) : AdvertiseRequestProvider {

    /**
     * The config is fetched on first access only, so every later getNativeAds call on this
     * instance sees the same values.
     */
    private val remoteConfigData: Lazy<NativeAdsRemoteConfigData> = lazy { nativeAdsRemoteConfig.getRemoteConfig() }

    /**
     * Returns the same builder through apply, so calls can be chained with addPriceGenius
     * afterwards.
     */
    private fun AdManagerAdRequest.Builder.buildAdRequest(
        requestNumber: String,
        requestCategory: String,
        contentUrl: String,
    ): AdManagerAdRequest.Builder = apply {
        setContentUrl(contentUrl)
        addNonPersonalizedAdsFlagIfNecessary()
        applyCustomTargetingOnAdRequest(
            requestNumber = requestNumber,
            requestCategory = requestCategory,
        )
    }

    /**
     * A null or empty ad unit gives an empty flow and starts no loaders. Otherwise the range
     * 1..numberOfAds + 1 makes numberOfAds + 1 flows; for example, 2 gives three loaders. merge
     * emits ads from all of them in the order they arrive.
     */
    private fun createNativeAdsFlow(numberOfAds: Int): Flow<DcNativeAd> = getRemoteConfigData()
        .nativeAdUnit
        ?.takeIf(String::isNotEmpty)
        ?.let { nativeAdUnit ->
            (1..numberOfAds + 1).map {
                createNativeAdFlow(nativeAdUnit)
            }.merge()
        }
        ?: emptyFlow()

    private fun createNativeAdFlow(adUnitId: String): Flow<DcNativeAd> = callbackFlow<DcNativeAd> {
        val categoryContentUrl = contentUrlProvider.getCategoryContentUrl(category) ?: run {
            // Without a content url no ad is requested; the flow just completes
            close()
            // Closing before returning lets callbackFlow end normally, because its block may only
            // finish without awaitClose once the channel is closed.
            return@callbackFlow
        }
        // Each loader draws its own random number, which may be negative, as its request number.
        val requestNumber = Random.nextInt().toString()
        // A null category sends an empty string as the request category.
        val requestCategory = category?.slug.orEmpty()

        val adRequestBuilder = AdManagerAdRequest.Builder()
            .buildAdRequest(
                requestNumber = requestNumber,
                requestCategory = requestCategory,
                contentUrl = categoryContentUrl,
            )
            .addPriceGenius()

        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { onNativeAdLoaded(it) }
            .withAdListener(
                object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // Closing here completes this flow only; the other merged loaders keep
                        // running.
                        close()
                    }
                },
            )
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(adRequestBuilder.build())

        // Suspends until the failure listener closes the channel or the collector cancels. A
        // loaded ad does not close it, so a successful flow stays open until cancellation.
        awaitClose()
    }

    private fun ProducerScope<DcNativeAd>.onNativeAdLoaded(nativeAd: NativeAd) {
        // trySend never suspends, and its result is ignored, so an ad that arrives after the
        // channel has closed is dropped.
        trySend(DcNativeAd(nativeAd))
    }

    private fun getRemoteConfigData() = remoteConfigData.value

    override fun getNativeAds(numberOfAds: Int): Flow<DcNativeAd> = createNativeAdsFlow(numberOfAds)

    /**
     * Callers pass context and category at creation; Dagger fills the remaining constructor
     * parameters.
     */
    @AssistedFactory
    interface DFPNativeRequestProviderFactory {

        fun create(
            context: Context,
            category: Category?,
        ): DFPNativeRequestProvider
    }
}
