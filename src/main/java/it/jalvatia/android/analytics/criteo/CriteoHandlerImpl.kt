package it.jalvatia.android.analytics.criteo

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import it.jalvatia.android.utils.remoteconfig.CriteoRemoteConfig
import it.jalvatia.android.utils.remoteconfig.CriteoRemoteConfigData
import timber.log.Timber

/**
 * Criteo bidding as remote config sets it ("criteo_config"). The Criteo SDK is not part of this
 * build, so no bid is ever added: the request goes on unchanged whether Criteo is on or off.
 */
class CriteoHandlerImpl(
    private val remoteConfig: () -> CriteoRemoteConfigData = { CriteoRemoteConfig().getRemoteConfig() }
) : CriteoHandler {

    override fun loadBidIfNeeded(
        adUnitType: CriteoHandler.AdUnitType,
        builder: AdManagerAdRequest.Builder,
        contentUrl: String,
        onReady: (AdManagerAdRequest.Builder) -> Unit
    ) {
        if (remoteConfig().isEnabled) {
            Timber.d("No Criteo bid for ${adUnitType.adUnit}: the Criteo SDK is not available")
        }
        onReady(builder)
    }
}
