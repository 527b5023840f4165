package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads "app_menu_config", the items of the side drawer that are turned on remotely. An empty
 * value or any exception during reading or parsing gives the defaults (all off).
 */
class AppMenuRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) {

    val remoteConfig: AppMenuRemoteConfigData
        get() = try {
            with(firebase.getInstance().getString(KEY)) {
                if (isEmpty()) AppMenuRemoteConfigData()
                else Gson().fromJson(this, AppMenuRemoteConfigData::class.java) ?: AppMenuRemoteConfigData()
            }
        } catch (e: Exception) {
            AppMenuRemoteConfigData()
        }

    private companion object {
        const val KEY = "app_menu_config"
    }
}

data class AppMenuRemoteConfigData(
    @SerializedName("app_rate")
    val appRate: AppRateRemoteConfigData = AppRateRemoteConfigData(),
    @SerializedName("member_get_member")
    val mgmRemoteConfigData: MgmRemoteConfigData = MgmRemoteConfigData()
)

/**
 * The "rate the app" item.
 */
data class AppRateRemoteConfigData(
    @SerializedName("enabled")
    val enabled: Boolean = false
)

/**
 * The member-get-member item and the page it opens.
 */
data class MgmRemoteConfigData(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("url")
    val url: String? = null
)
