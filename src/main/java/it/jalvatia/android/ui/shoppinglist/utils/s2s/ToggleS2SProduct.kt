package it.jalvatia.android.ui.shoppinglist.utils.s2s

/**
 * Saves a shop-to-shop product to the shopping list, or removes it when it is already there.
 */
interface ToggleS2SProduct {

    /**
     * [StatusS2SToggle.ADDED] or [StatusS2SToggle.REMOVED], [StatusS2SToggle.ERROR] when the list
     * could not be written.
     */
    suspend fun toggle(params: ToggleS2SProductParams): StatusS2SToggle
}
