package it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar

/**
 * The stored flags behind the category tab bar discovery.
 */
interface CategoryTabBarDiscoveryPreferences {
    fun shouldUserSeeCategoryTabBarDiscovery(): Boolean
    fun isCategoryTabBarDiscoveryAlreadyShown(): Boolean
    fun isCategoryViewAlreadyVisited(): Boolean
    fun setCategoryTabBarDiscoveryShown()
}
