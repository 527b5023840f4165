package it.jalvatia.android.utils.remoteconfig

/**
 * Remote config values read by the viewer.
 */
interface RemoteConfig {
    fun nextBrochureButtonData(): NextBrochureButtonRemoteConfigData
}
