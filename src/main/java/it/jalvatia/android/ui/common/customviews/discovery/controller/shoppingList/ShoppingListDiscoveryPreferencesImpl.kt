/*
 * Forwards the session count, the shown check and the shown setter to PreferencesHelper, so the
 * stored values live there and this class holds no state.
 */
package it.jalvatia.android.ui.common.customviews.discovery.controller.shoppingList

import it.jalvatia.android.data.local.preference.PreferencesHelper

class ShoppingListDiscoveryPreferencesImpl : ShoppingListDiscoveryPreferences {
    override fun getSessionCount(): Int = PreferencesHelper.getSessionCount()

    override fun isShoppingListDiscoveryAlreadyShown(): Boolean = PreferencesHelper.isShoppingListDiscoveryAlreadyShown()

    override fun setShoppingListDiscoveryShowed() = PreferencesHelper.setShoppingListDiscoveryShowed()
}
