/*
 * Reports whether shopping alerts are enabled. The value is read from remote configuration once
 * and then served through one shared instance.
 */
package it.jalvatia.android.ui.drawer.push.contract

import it.jalvatia.android.utils.remoteconfig.ShoppingAlertRemoteConfig
import it.jalvatia.android.utils.remoteconfig.ShoppingAlertRemoteConfigData

internal class PushContractImpl(
    private val remoteConfigData: ShoppingAlertRemoteConfigData
) : PushContract {

    override fun isShoppingAlertEnabled(): Boolean = isRemoteAlertEnabled

    /**
     * Read once from [remoteConfigData] and cached afterwards.
     */
    private val isRemoteAlertEnabled: Boolean by lazy { remoteConfigData.isEnabled }

    companion object {
        @Volatile
        private var instance: PushContractImpl? = null

        @JvmStatic
        fun getInstance(
            remoteConfigData: ShoppingAlertRemoteConfigData = ShoppingAlertRemoteConfig().getRemoteConfig()
        ) = instance ?: synchronized(this) {
            instance ?: PushContractImpl(remoteConfigData).also { instance = it }
        }
    }
}
