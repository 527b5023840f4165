/*
 * Decides whether the shopping list discovery may appear for the current country. canShow reads
 * the remote config and requires a country code. It then loads the saved lists and allows the
 * discovery only when the user has none, the feature is enabled, the category tab bar discovery is
 * not eligible, this discovery was not shown before and enough sessions have passed.
 * setDiscoveryShown stores the flag that the not-shown check reads on later calls.
 */
package it.jalvatia.android.ui.common.customviews.discovery.controller.shoppingList

import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController
import it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar.CategoryTabBarDiscoveryPreferences
import it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar.CategoryTabBarDiscoveryPreferencesImpl
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListRepository
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListRepositoryImpl
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.remoteconfig.DiscoveryConfig
import it.jalvatia.android.utils.remoteconfig.DiscoveryRemoteConfig

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull

class ShoppingListDiscoveryControllerImpl(
    private val repository: ShoppingListRepository = ShoppingListRepositoryImpl(),
    private val countryCode: String? = getCountryManager().getCountryCodeForCurrentCountry(),
    private val remoteConfig: DiscoveryRemoteConfig = DiscoveryRemoteConfig(),
    private val categoryTabBarPreferences: CategoryTabBarDiscoveryPreferences = CategoryTabBarDiscoveryPreferencesImpl(),
    private val shoppingListPreferences: ShoppingListDiscoveryPreferences = ShoppingListDiscoveryPreferencesImpl()
) : DiscoveryController {

    override suspend fun canShow(): Boolean {
        val discoveryConfig = remoteConfig.getRemoteConfig()
        // Without a country code the lists cannot be looked up, so the discovery is hidden.
        val currentCountryCode = countryCode ?: return false
        return try {
            // Only the first emission of the flow is read; a flow that completes without emitting
            // counts as no lists.
            val shoppingLists = repository.getAllLists(currentCountryCode).firstOrNull().orEmpty()
            shoppingLists.isEmpty() &&
                    discoveryConfig.savingListConfig.isEnabled &&
                    !isCategoryTabBarDiscoveryEligible(discoveryConfig) &&
                    !shoppingListPreferences.isShoppingListDiscoveryAlreadyShown() &&
                    hasReachedSessionOffset(discoveryConfig)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops, while any other
            // failure simply hides the discovery.
            throw e
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Uses the tab bar controller's checks plus shouldUserSeeCategoryTabBarDiscovery; when all
     * pass, canShow returns false for this discovery.
     */
    private fun isCategoryTabBarDiscoveryEligible(discoveryConfig: DiscoveryConfig): Boolean {
        return discoveryConfig.categoryTabBarConfig.isEnabled &&
                categoryTabBarPreferences.shouldUserSeeCategoryTabBarDiscovery() &&
                !categoryTabBarPreferences.isCategoryTabBarDiscoveryAlreadyShown() &&
                !categoryTabBarPreferences.isCategoryViewAlreadyVisited()
    }

    /**
     * For example, with sessionOffset 3, session counts of 3 and above pass and 2 fails.
     */
    private fun hasReachedSessionOffset(discoveryConfig: DiscoveryConfig): Boolean =
        shoppingListPreferences.getSessionCount() >= discoveryConfig.savingListConfig.sessionOffset

    override fun setDiscoveryShown() {
        shoppingListPreferences.setShoppingListDiscoveryShowed()
    }
}
