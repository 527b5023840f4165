/*
 * Exposes the parsed "fine_location_landing_config" JSON as a property that fetches and parses
 * again on every access, so each read sees the current remote value.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * The precise-location request of the viewer ("fine_location_landing_config"); a missing or
 * malformed value gives the defaults (never asked).
 */
class FineLocationLandingRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) {
    val remoteConfig: FineLocationLandingConfig
        get() = try {
            val data = firebase.getInstance().getString(FINE_LOCATION_LANDING_CONFIG)
            // An empty string, or a null from Gson, gives a fresh default instance.
            if (data.isEmpty()) FineLocationLandingConfig()
            else Gson().fromJson(data, FineLocationLandingConfig::class.java) ?: FineLocationLandingConfig()
        } catch (e: Exception) {
            // No default map is registered for this key, so the fallback is built directly.
            FineLocationLandingConfig()
        }

    private companion object {
        const val FINE_LOCATION_LANDING_CONFIG = "fine_location_landing_config"
    }
}
