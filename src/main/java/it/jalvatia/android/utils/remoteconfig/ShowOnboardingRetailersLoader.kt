/*
 * Reads the boolean remote-config key show_onboarding_retailers directly, with no JSON parsing,
 * and wraps it in ShowOnboardingRetailersRemoteConfigData.
 */
package it.jalvatia.android.utils.remoteconfig

import com.melretec.common.remoteconfig.RemoteConfigLoader
import com.melretec.common.remoteconfig.RemoteConfigProvider
import com.melretec.common.remoteconfig.RemoteConfigProviderImpl

class ShowOnboardingRetailersLoader(
    private val firebase: RemoteConfigProvider,
) : RemoteConfigLoader<ShowOnboardingRetailersRemoteConfigData>() {
    /**
     * Supplies the default provider, because the primary constructor has none.
     */
    constructor() : this(firebase = RemoteConfigProviderImpl())

    /**
     * runCatching turns any provider failure into false.
     */
    override fun loadValue(): ShowOnboardingRetailersRemoteConfigData = ShowOnboardingRetailersRemoteConfigData(
        shouldShowOnboarding = runCatching { firebase.remoteConfig().getBoolean("show_onboarding_retailers") }.getOrDefault(defaultValue = false)
    )

    private companion object
}
