/*
 * Fetches the Criteo JSON string from Firebase Remote Config and maps it to CriteoRemoteConfigData
 * with Gson. An empty value or a null parse result yields a fresh default instance, and any
 * exception yields the registered default.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class CriteoRemoteConfig constructor(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<CriteoRemoteConfigData>() {

    /**
     * This single entry under the same key is what the catch branch returns.
     */
    override fun getDefaultValues(): Map<String, CriteoRemoteConfigData> =
        mapOf(CRITEO_CONFIG to CriteoRemoteConfigData())

    override fun getRemoteConfig(): CriteoRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(CRITEO_CONFIG)
            if (data.isEmpty()) {
                CriteoRemoteConfigData()
            } else {
                Gson().fromJson(data, CriteoRemoteConfigData::class.java) ?: CriteoRemoteConfigData()
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the Firebase read, or from Gson on malformed JSON, ends here, and
            // the assertion holds because the map above always contains this key.
            getDefaultValues()[CRITEO_CONFIG]!!
        }
    }

    private companion object{
        @Deprecated(message = "for configuration use array instead")
        const val CRITEO_CONFIG = "criteo_config"
    }


}
