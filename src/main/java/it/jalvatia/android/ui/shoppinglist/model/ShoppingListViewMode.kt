package it.jalvatia.android.ui.shoppinglist.model

/**
 * How the products of the shopping list are laid out: in rows or in a grid.
 */
enum class ShoppingListViewMode {
    LIST,
    GRID
}
