package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * The viewer interstitial settings ("interstitial_config"); a blank or malformed value gives the
 * defaults.
 */
class InterstitialRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<InterstitialRemoteConfigData>() {

    override fun getDefaultValues(): Map<String, InterstitialRemoteConfigData> =
        mapOf(INTERSTITIAL_CONFIG to InterstitialRemoteConfigData())

    override fun getRemoteConfig(): InterstitialRemoteConfigData = try {
        val data = firebase.getInstance().getString(INTERSTITIAL_CONFIG)
        if (data.isEmpty()) InterstitialRemoteConfigData()
        else Gson().fromJson(data, InterstitialRemoteConfigData::class.java)
    } catch (e: Exception) {
        getDefaultValues().getValue(INTERSTITIAL_CONFIG)
    }

    private companion object {
        const val INTERSTITIAL_CONFIG = "interstitial_config"
    }
}
