/*
 * Reads the JSON under "onboarding_retailers_config", a list of retailer ids held in the field
 * retailerIds. It registers an empty list as the default for that key with BaseRemoteConfig.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.Gson
import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads the retailers proposed during onboarding. A blank value or a read or parse failure gives
 * no ids, and the caller then proposes every retailer.
 */
class OnboardingRetailersRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<OnboardingRetailersRemoteConfigData>() {

    override fun getRemoteConfig(): OnboardingRetailersRemoteConfigData {
        return try {
            val data = firebase.getInstance().getString(ONBOARDING_RETAILERS_CONFIG)
            // Gson matches the field name retailerIds exactly as written, since the field has no
            // SerializedName. For example, {"retailerIds":[3,7]} gives [3, 7], and a JSON without
            // that field keeps the empty list.
            if (data.isEmpty()) OnboardingRetailersRemoteConfigData()
            else Gson().fromJson(data, OnboardingRetailersRemoteConfigData::class.java) ?: OnboardingRetailersRemoteConfigData()
        } catch (e: Exception) {
            // A read or parse failure gives the same empty list as an empty string.
            getDefaultValues().getValue(ONBOARDING_RETAILERS_CONFIG)
        }
    }

    override fun getDefaultValues(): Map<String, OnboardingRetailersRemoteConfigData> =
        mapOf(ONBOARDING_RETAILERS_CONFIG to OnboardingRetailersRemoteConfigData())

    companion object {
        const val ONBOARDING_RETAILERS_CONFIG = "onboarding_retailers_config"
    }
}

data class OnboardingRetailersRemoteConfigData(
    val retailerIds: List<Int> = emptyList()
)
