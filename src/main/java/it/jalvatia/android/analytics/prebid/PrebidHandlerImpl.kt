package it.jalvatia.android.analytics.prebid

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import timber.log.Timber

/**
 * Prebid demand for the configured ad unit. The Prebid SDK is not part of this build, so no
 * demand is ever added: the request goes on unchanged.
 */
class PrebidHandlerImpl : PrebidHandler {

    override fun fetchDemandIfNeeded(
        typeAds: PrebidHandler.TypeAds,
        prebidAdUnit: String?,
        builder: AdManagerAdRequest.Builder,
        onReady: (AdManagerAdRequest.Builder) -> Unit
    ) {
        if (!prebidAdUnit.isNullOrEmpty()) {
            Timber.d("No Prebid demand for $typeAds $prebidAdUnit: the Prebid SDK is not available")
        }
        onReady(builder)
    }
}
