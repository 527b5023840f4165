/*
 * Decides whether the category tab bar discovery may appear by combining a remote config flag with
 * two locally stored preferences, and records the showing in those same preferences.
 */
package it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar

import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController
import it.jalvatia.android.utils.remoteconfig.DiscoveryRemoteConfig

class CategoryTabBarDiscoveryControllerImpl(
    private val remoteConfig: DiscoveryRemoteConfig = DiscoveryRemoteConfig(),
    private val discoveryPreferences: CategoryTabBarDiscoveryPreferences = CategoryTabBarDiscoveryPreferencesImpl()
) : DiscoveryController {

    override suspend fun canShow(): Boolean {
        return canShowDiscovery()
    }

    fun canShowDiscovery(): Boolean {
        val discoveryConfig = remoteConfig.getRemoteConfig()

        // All three conditions must hold: remotely enabled, not shown before, and category view
        // never visited; any single false result hides the discovery.
        return discoveryConfig.categoryTabBarConfig.isEnabled &&
                !discoveryPreferences.isCategoryTabBarDiscoveryAlreadyShown() &&
                !discoveryPreferences.isCategoryViewAlreadyVisited()
    }

    override fun setDiscoveryShown() {
        discoveryPreferences.setCategoryTabBarDiscoveryShown()
    }
}
