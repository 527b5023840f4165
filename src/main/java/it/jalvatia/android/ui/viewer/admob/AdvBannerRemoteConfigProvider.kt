/*
 * Exposes banner remote config as a plain function; each call builds a fresh AdvBannerRemoteConfig
 * and returns what it reads.
 */
package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.utils.remoteconfig.AdvBannerRemoteConfig
import it.jalvatia.android.utils.remoteconfig.AdvBannerRemoteConfigData

internal object AdvBannerRemoteConfigProvider : () -> AdvBannerRemoteConfigData {
    override fun invoke(): AdvBannerRemoteConfigData {
        return AdvBannerRemoteConfig().getRemoteConfig()
    }
}
