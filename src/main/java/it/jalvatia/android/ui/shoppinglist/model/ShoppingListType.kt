/*
 * The two shopping list layouts, each with a lowercase name stored in eventName.
 */
package it.jalvatia.android.ui.shoppinglist.model

enum class ShoppingListType(val eventName : String) {
    LIST("list"),
    GRID("grid")
}
