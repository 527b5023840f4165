package it.jalvatia.android.ui.mainscreen.data

import it.jalvatia.android.ads.contract.model.DcNativeAd
import kotlinx.coroutines.flow.Flow

/**
 * Source of native ads: asks for numberOfAds and emits each ad as it loads.
 */
interface AdvertiseRequestProvider {
    fun getNativeAds(numberOfAds: Int): Flow<DcNativeAd>
}
