/*
 * Loads the category JSON from Firebase Remote Config and parses it with Gson into
 * CategoryConfigData. It returns a default instance when the value is empty, when it parses to
 * null, or when anything throws.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class CategoryRemoteConfig constructor(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<CategoryConfigData>() {

    override fun getDefaultValues(): Map<String, CategoryConfigData> =
        mapOf(CATEGORY_CONFIG to CategoryConfigData())

    override fun getRemoteConfig(): CategoryConfigData {
        return try {
            val data = firebase.getInstance().getString(CATEGORY_CONFIG)
            // Unlike isBlank, isEmpty lets a whitespace-only string reach Gson, which returns null
            // for it, so the elvis default applies.
            if (data.isEmpty()) {
                CategoryConfigData()
            } else {
                Gson().fromJson(data, CategoryConfigData::class.java) ?: CategoryConfigData()
            }
        } catch (e: java.lang.Exception) {
            // getDefaultValues always holds this key, so the non-null assertion cannot fail.
            getDefaultValues()[CATEGORY_CONFIG]!!
        }
    }
    private companion object{
        @Deprecated(message = "for configuration use array instead")
        const val CATEGORY_CONFIG = "category_config"
    }


}
