/*
 * Pairs a stored shopping list item with its validity type and the ids of its flyer and retailer.
 */
package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem

data class ShoppingListProduct(
        val shoppingListItem: ShoppingListItem,
        val productValidType: ProductValidType,
        val flyerId : Int,
        val retailerId : Int
)
