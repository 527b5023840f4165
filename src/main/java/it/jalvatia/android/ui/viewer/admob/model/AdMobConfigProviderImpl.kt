/*
 * Builds the config from two remote-config keys.
 */
package it.jalvatia.android.ui.viewer.admob.model

import it.jalvatia.android.utils.remoteconfig.RemoteConfigAdapter

/**
 * The viewer banner settings read from remote config.
 */
class AdMobConfigProviderImpl(private val remoteConfig: RemoteConfigAdapter) {
    /**
     * A getter, not a stored value: each read builds a new config from the values remote config
     * holds at that moment.
     */
    val config: AdvDfpBannerConfig
        get() = AdvDfpBannerConfig(
            adIdentifier = remoteConfig.getString(KEY_AD_UNIT),
            enabled = remoteConfig.getBoolean(KEY_ENABLED),
        )

    private companion object {
        const val KEY_AD_UNIT = "viewer_banner_ad_unit"
        const val KEY_ENABLED = "viewer_banner_enabled"
    }
}
