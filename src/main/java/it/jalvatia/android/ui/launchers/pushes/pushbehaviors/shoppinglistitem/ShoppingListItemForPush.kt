/*
 * An optional item and list paired with the retailer id used to look up the retailer's name.
 */
package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem

import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem

data class ShoppingListItemForPush(
        val shoppingListItem: ShoppingListItem?,
        val shoppingList: ShoppingList?,
        val retailerId: Int,
)
