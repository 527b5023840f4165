package it.jalvatia.android.ui.common.customviews.discovery.controller.shoppingList

/**
 * The stored values behind the shopping list discovery.
 */
interface ShoppingListDiscoveryPreferences {
    fun getSessionCount(): Int
    fun isShoppingListDiscoveryAlreadyShown(): Boolean
    fun setShoppingListDiscoveryShowed()
}
