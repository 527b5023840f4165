package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * The viewer banner settings ("adv_banner_config"); a blank or malformed value gives the
 * defaults.
 */
class AdvBannerRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<AdvBannerRemoteConfigData>() {

    override fun getDefaultValues(): Map<String, AdvBannerRemoteConfigData> =
        mapOf(ADV_BANNER_CONFIG to AdvBannerRemoteConfigData())

    override fun getRemoteConfig(): AdvBannerRemoteConfigData = try {
        val data = firebase.getInstance().getString(ADV_BANNER_CONFIG)
        if (data.isEmpty()) AdvBannerRemoteConfigData()
        else Gson().fromJson(data, AdvBannerRemoteConfigData::class.java)
    } catch (e: Exception) {
        getDefaultValues().getValue(ADV_BANNER_CONFIG)
    }

    private companion object {
        const val ADV_BANNER_CONFIG = "adv_banner_config"
    }
}
