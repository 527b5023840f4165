package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads "app_urls_config", the pages the info and privacy screens of the side drawer open. An
 * empty value or any exception during reading or parsing gives the defaults (no urls).
 */
class UrlRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) {

    val remoteConfig: UrlRemoteConfigData
        get() = try {
            with(firebase.getInstance().getString(KEY)) {
                if (isEmpty()) UrlRemoteConfigData()
                else Gson().fromJson(this, UrlRemoteConfigData::class.java) ?: UrlRemoteConfigData()
            }
        } catch (e: Exception) {
            UrlRemoteConfigData()
        }

    private companion object {
        const val KEY = "app_urls_config"
    }
}

data class UrlRemoteConfigData(
    @SerializedName("contacts")
    val contactsUrl: String? = null,
    @SerializedName("legal")
    val legalUrl: String? = null,
    @SerializedName("cookie_policy")
    val cookiePolicyUrl: String? = null
)
