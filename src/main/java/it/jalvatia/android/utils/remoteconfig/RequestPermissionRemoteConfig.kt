/*
 * Reads the JSON under "request_permission_config" into RequestPermissionRemoteConfigData from the
 * Firebase remote config instance. It falls back to a default instance when the value is empty,
 * when it parses to null, or when reading or parsing throws.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class RequestPermissionRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<RequestPermissionRemoteConfigData>() {

    override fun getRemoteConfig(): RequestPermissionRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(REQUEST_PERMISSION_CONFIG)
            if (data.isEmpty()) RequestPermissionRemoteConfigData()
            else Gson().fromJson(data, RequestPermissionRemoteConfigData::class.java) ?: RequestPermissionRemoteConfigData()
        } catch (e: Exception) {
            // Returns the same default that getDefaultValues registers for BaseRemoteConfig, so
            // both paths agree.
            getDefaultValues().getValue(REQUEST_PERMISSION_CONFIG)
        }
    }

    /**
     * Holds one entry, keyed by the same constant that getRemoteConfig reads.
     */
    override fun getDefaultValues(): Map<String, RequestPermissionRemoteConfigData> =
        mapOf(REQUEST_PERMISSION_CONFIG to RequestPermissionRemoteConfigData())

    companion object {
        const val REQUEST_PERMISSION_CONFIG = "request_permission_config"
    }
}
