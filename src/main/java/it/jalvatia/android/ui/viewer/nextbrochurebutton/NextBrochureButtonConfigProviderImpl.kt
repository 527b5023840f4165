/*
 * Turns remote config data into the next brochure button config; the data is fetched on the first
 * getConfig call and reused after that, while each call builds a new config from its shimmer and
 * tooltip flags.
 */
package it.jalvatia.android.ui.viewer.nextbrochurebutton

import it.jalvatia.android.utils.remoteconfig.NextBrochureButtonRemoteConfigData
import it.jalvatia.android.utils.remoteconfig.RemoteConfig

/**
 * Implementation of the [NextBrochureButtonConfigProvider]
 */
class NextBrochureButtonConfigProviderImpl(config : RemoteConfig) : NextBrochureButtonConfigProvider {

    /**
     * Evaluated once, on first access, so later calls don't query the remote config again.
     */
    private val remoteConfigData: NextBrochureButtonRemoteConfigData by lazy {
        config.nextBrochureButtonData()
    }

    override fun getConfig(): NextBrochureButtonConfig =
        remoteConfigData.run {
            NextBrochureButtonConfig(
                shimmerEnabled,
                tooltipEnabled
            )
        }
}
