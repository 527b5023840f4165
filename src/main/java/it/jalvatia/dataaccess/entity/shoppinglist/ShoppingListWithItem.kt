/*
 * Room relation that pairs a ShoppingList with every item whose shopping_list_id equals the list's
 * id.
 */
package it.jalvatia.dataaccess.entity.shoppinglist

import androidx.room.Embedded
import androidx.room.Relation
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem

data class ShoppingListWithItem(
    @Embedded
    val shoppingList: ShoppingList,
    @Relation(
        parentColumn = "id",
        entityColumn = "shopping_list_id"
    )
    val shoppingListItems: List<ShoppingListItem>
)
