/*
 * Reads the boolean "show_onboarding_retailers" straight from the Firebase remote config instance,
 * with no JSON parsing, and wraps it in ShowOnboardingRetailersRemoteConfigData. The default it
 * registers with BaseRemoteConfig is false, the same value that runCatching falls back to.
 */
package it.jalvatia.android.utils.remoteconfig

import com.melretec.common.remoteconfig.BaseRemoteConfig
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapper
import com.melretec.common.remoteconfig.FirebaseRemoteConfigInstanceWrapperImpl

/**
 * Reads the "show_onboarding_retailers" flag (the same reading as ShowOnboardingRetailersLoader).
 */
class ShowOnboardingRetailersRemoteConfig(
    private val firebase: FirebaseRemoteConfigInstanceWrapper = FirebaseRemoteConfigInstanceWrapperImpl()
) : BaseRemoteConfig<ShowOnboardingRetailersRemoteConfigData>() {

    /**
     * Any failure while reading the flag is swallowed and gives false.
     */
    override fun getRemoteConfig(): ShowOnboardingRetailersRemoteConfigData = ShowOnboardingRetailersRemoteConfigData(
        shouldShowOnboarding = runCatching { firebase.getInstance().getBoolean(KEY) }.getOrDefault(defaultValue = false)
    )

    /**
     * Keep this false in step with the getOrDefault fallback above, so both paths report the same
     * value when the flag cannot be read.
     */
    override fun getDefaultValues(): Map<String, ShowOnboardingRetailersRemoteConfigData> =
        mapOf(KEY to ShowOnboardingRetailersRemoteConfigData(shouldShowOnboarding = false))

    private companion object {
        const val KEY = "show_onboarding_retailers"
    }
}
