/*
 * Asks the request provider for as many native ads as the policy grants for a list size, records
 * each ad as it passes, and destroys all recorded ads on request. The recorded list is shared
 * between the collecting flow on the IO dispatcher and destroyNativeAds, so every access holds its
 * lock.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.ads.contract.model.DcNativeAd
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.ui.common.repositories.NativeAdFetchPolicy
import it.jalvatia.android.ui.mainscreen.data.AdvertiseRequestProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Asks [requestProvider] for the ads [nativeAdFetchPolicy] allows and keeps them until
 * destroyNativeAds.
 */
class NativeAdRepositoryImpl @AssistedInject constructor(
    @Assisted private val nativeAdFetchPolicy: NativeAdFetchPolicy,
    @Assisted private val requestProvider: AdvertiseRequestProvider,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) : NativeAdRepository {

    private val loadedAds = mutableListOf<DcNativeAd>()

    override fun observeNativeAds(itemCount: Int): Flow<DcNativeAd> {
        val numberOfAds = nativeAdFetchPolicy.numberOfAdsFor(itemCount)
        // A count of 0 or below never reaches the provider.
        if (numberOfAds <= 0) return emptyFlow()
        // An ad is recorded only when collection reaches it, so ads the caller never collects are
        // not kept for destroyNativeAds.
        return requestProvider.getNativeAds(numberOfAds)
            .onEach { ad -> synchronized(loadedAds) { loadedAds += ad } }
            .flowOn(dispatcher)
    }

    /**
     * After the clear, ads from a flow that is still running are recorded again in the emptied
     * list.
     */
    override fun destroyNativeAds() {
        synchronized(loadedAds) {
            // Ads whose nativeAd is null are dropped from the list without any destroy call.
            loadedAds.forEach { it.nativeAd?.destroy() }
            loadedAds.clear()
        }
    }

    @AssistedFactory
    interface NativeAdRepositoryImplFactory {
        fun create(
            nativeAdFetchPolicy: NativeAdFetchPolicy,
            requestProvider: AdvertiseRequestProvider,
        ): NativeAdRepositoryImpl
    }
}
