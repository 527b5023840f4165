/*
 * Reads native ad placement settings from remote config and exposes them through AdvertisePolicy,
 * with visibility decided for the impression source given at creation. Instances come from the
 * assisted factory, which supplies the source while injection provides the config.
 */
package it.jalvatia.android.ui.mainscreen.highlight.data

import com.melretec.core.sftracker.ImpressionIdentifier

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy
import it.jalvatia.android.utils.remoteconfig.NativeAdsRemoteConfig

/**
 * Class used to collect some advertising information
 */
class AdvertisePolicyImpl @AssistedInject constructor(
    @Assisted private val source: ImpressionIdentifier,
    private val configs: NativeAdsRemoteConfig,
) : AdvertisePolicy {

    /**
     * Lazily retrieve remote data for Advertising from Remote Config
     */
    private val remoteConfigData by lazy {
        // Computed on first property read and cached, so getRemoteConfig runs at most once per
        // instance.
        configs.getRemoteConfig()
    }

    override val frequency: Int get() {
        return remoteConfigData.nativeAdsFrequency
    }

    override val minFrequency: Int get() {
        return remoteConfigData.nativeAdsEmptyFrequency
    }

    override val offset: Int get() {
        return remoteConfigData.nativeAdsOffset
    }

    override val isVisible: Boolean get() {
        return remoteConfigData.isNativeAdsEnabled(source)
    }


    @AssistedFactory
    interface AdvertisePolicyImplFactory {
        fun create(source: ImpressionIdentifier): AdvertisePolicyImpl
    }
}
