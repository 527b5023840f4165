/*
 * Reads the JSON under "native_ads_config" into NativeAdsRemoteConfigData. When the value is empty
 * or cannot be read, the data class defaults apply: frequency 6, empty frequency 3, offset 2, no
 * ad unit and no enabled sources, so isNativeAdsEnabled is false for every source.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class NativeAdsRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<NativeAdsRemoteConfigData>() {

    override fun getRemoteConfig(): NativeAdsRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(NATIVE_ADS_CONFIG)
            if (data.isEmpty()) NativeAdsRemoteConfigData()
            else Gson().fromJson(data, NativeAdsRemoteConfigData::class.java) ?: NativeAdsRemoteConfigData()
        } catch (e: Exception) {
            // A malformed JSON also lands here and gives the registered default.
            getDefaultValues().getValue(NATIVE_ADS_CONFIG)
        }
    }

    override fun getDefaultValues(): Map<String, NativeAdsRemoteConfigData> =
        mapOf(NATIVE_ADS_CONFIG to NativeAdsRemoteConfigData())

    companion object {
        const val NATIVE_ADS_CONFIG = "native_ads_config"
    }
}
