/*
 * Adapts the discovery flag interface to the app-wide PreferencesHelper by forwarding each call
 * unchanged. The "discovery shown" setter and reader both map onto the helper's "tab bar already
 * shown" flag.
 */
package it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar

import it.jalvatia.android.data.local.preference.PreferencesHelper

class CategoryTabBarDiscoveryPreferencesImpl : CategoryTabBarDiscoveryPreferences {
    override fun shouldUserSeeCategoryTabBarDiscovery(): Boolean = PreferencesHelper.shouldUserSeeCategoryTabBarDiscovery()

    override fun isCategoryTabBarDiscoveryAlreadyShown(): Boolean = PreferencesHelper.isCategoryTabBarAlreadyShown()

    override fun isCategoryViewAlreadyVisited(): Boolean = PreferencesHelper.isCategoryViewAlreadyVisited()

    override fun setCategoryTabBarDiscoveryShown() = PreferencesHelper.setCategoryTabBarAlreadyShown()
}
