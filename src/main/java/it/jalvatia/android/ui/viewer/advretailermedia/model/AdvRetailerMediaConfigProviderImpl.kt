package it.jalvatia.android.ui.viewer.advretailermedia.model

import it.jalvatia.android.utils.remoteconfig.AdvRetailerMediaRemoteConfigAdapter

/**
 * The retail media settings read from remote config.
 */
class AdvRetailerMediaConfigProviderImpl(private val remoteConfig: AdvRetailerMediaRemoteConfigAdapter) {
    val config: AdvRetailerMediaConfig
        get() = remoteConfig.getConfig()
}
