package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads the settings of the highlight (home) flyer list. A blank value or a read or parse failure
 * gives the defaults.
 */
class FlyersHighlightRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<FlyersHighlightRemoteConfigData>() {

    override fun getRemoteConfig(): FlyersHighlightRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(FLYERS_HIGHLIGHT_CONFIG)
            if (data.isEmpty()) FlyersHighlightRemoteConfigData()
            else Gson().fromJson(data, FlyersHighlightRemoteConfigData::class.java) ?: FlyersHighlightRemoteConfigData()
        } catch (e: Exception) {
            getDefaultValues().getValue(FLYERS_HIGHLIGHT_CONFIG)
        }
    }

    override fun getDefaultValues(): Map<String, FlyersHighlightRemoteConfigData> =
        mapOf(FLYERS_HIGHLIGHT_CONFIG to FlyersHighlightRemoteConfigData())

    companion object {
        const val FLYERS_HIGHLIGHT_CONFIG = "flyers_highlight_config"
    }
}

/**
 * The number of flyers the highlight list asks for.
 */
data class FlyersHighlightRemoteConfigData(
    val flyersLimit: Int = 100
)
