/*
 * Implements the viewer's RemoteConfig by parsing "next_brochure_button_config" from the
 * RemoteConfigManager with Gson on each call.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.RemoteConfigManager

/**
 * Next brochure button settings ("shimmer_enabled", "tooltip_enabled"); a missing or malformed
 * value gives the defaults, both off.
 */
class NextBrochureButtonRemoteConfig(
    private val remoteConfigManager: RemoteConfigManager,
) : RemoteConfig {

    override fun nextBrochureButtonData(): NextBrochureButtonRemoteConfigData = try {
        with(remoteConfigManager.getString(NEXT_BROCHURE_BUTTON_CONFIG)) {
            // A non-empty value that Gson parses to null hits the !!. The NullPointerException
            // this throws is caught below, so that value also yields the defaults.
            if (isEmpty()) NextBrochureButtonRemoteConfigData()
            else Gson().fromJson(this, NextBrochureButtonRemoteConfigData::class.java)!!
        }
    } catch (e: Exception) {
        NextBrochureButtonRemoteConfigData()
    }

    private companion object {
        const val NEXT_BROCHURE_BUTTON_CONFIG = "next_brochure_button_config"
    }
}
