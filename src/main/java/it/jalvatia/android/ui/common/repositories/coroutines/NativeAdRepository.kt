package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.ads.contract.model.DcNativeAd
import kotlinx.coroutines.flow.Flow

/**
 * Native ads to mix into a list of items.
 */
interface NativeAdRepository {
    /**
     * Emits each native ad as it loads, as many as the fetch policy allows for [itemCount] items.
     */
    fun observeNativeAds(itemCount: Int): Flow<DcNativeAd>

    /**
     * Releases every ad loaded so far.
     */
    fun destroyNativeAds()
}
