/*
 * Loads the fb_login JSON from Firebase Remote Config into FacebookRemoteConfigData via Gson. It
 * returns defaults when the string is empty or when reading or parsing throws. The key literal
 * appears in both getRemoteConfig and getDefaultValues, and the fallback lookup works only while
 * both use the same key.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

class FacebookRemoteConfig(
    private val firebaseWrapper: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<FacebookRemoteConfigData>() {

    override fun getRemoteConfig(): FacebookRemoteConfigData {
        return try {
            with(firebaseWrapper.getInstance().getString("fb_login")) {
                if (isEmpty()) FacebookRemoteConfigData()
                else Gson().fromJson(this, FacebookRemoteConfigData::class.java)!!
            }
        }catch (e: Exception){
            getDefaultValues()["fb_login"] as FacebookRemoteConfigData
        }
    }

    override fun getDefaultValues() = mapOf(
        "fb_login" to FacebookRemoteConfigData()
    )
}
