package it.jalvatia.android.ui.shoppinglist.adapter

/**
 * A row of the shopping list; [itemType] picks its view type in the adapter.
 */
interface ShoppingListItemViewType {
    val itemType: ItemViewType
}
