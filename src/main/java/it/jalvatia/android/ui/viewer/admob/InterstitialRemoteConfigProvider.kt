/*
 * Exposes interstitial remote config as a plain function; each call builds a fresh
 * InterstitialRemoteConfig and returns what it reads.
 */
package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.utils.remoteconfig.InterstitialRemoteConfig
import it.jalvatia.android.utils.remoteconfig.InterstitialRemoteConfigData

internal object InterstitialRemoteConfigProvider : () -> InterstitialRemoteConfigData {
    override fun invoke(): InterstitialRemoteConfigData {
        return InterstitialRemoteConfig().getRemoteConfig()
    }
}
