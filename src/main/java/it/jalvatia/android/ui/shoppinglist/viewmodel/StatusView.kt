package it.jalvatia.android.ui.shoppinglist.viewmodel

import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType

/**
 * What the shopping list screen shows.
 */
sealed class StatusView {
    object Loading : StatusView()

    object Error : StatusView()

    /**
     * @param resources the rows to show.
     * @param needScrollToTop true when the rows changed because of a filter, so the list starts
     * again from the top.
     */
    data class Content(val resources: List<ShoppingListItemViewType>, val needScrollToTop: Boolean) : StatusView()
}
