/*
 * Reports whether app rating is enabled by reading the enabled flag of the app-rate remote config
 * data, which by default comes from AppMenuRemoteConfig.
 */
package it.jalvatia.android.ui.drawer.repository

import it.jalvatia.android.utils.remoteconfig.AppMenuRemoteConfig
import it.jalvatia.android.utils.remoteconfig.AppRateRemoteConfigData

class AppRateHandlerImpl(
    private val appRateRemoteConfigData: AppRateRemoteConfigData = AppMenuRemoteConfig().remoteConfig.appRate
) : AppRateHandler {

    override fun isEnabled(): Boolean {
        return appRateRemoteConfigData.enabled
    }
}
