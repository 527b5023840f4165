package it.jalvatia.dataaccess.entity.shoppinglistretailer

import androidx.room.Embedded
import androidx.room.Relation
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingListWithItem

/**
 * A retailer with each of its flyers' lists and their items.
 */
data class RetailerWithShoppingListAndItems(
    @Embedded
    val shoppingListRetailer: ShoppingListRetailer,
    @Relation(
        entity = ShoppingList::class,
        parentColumn = "id",
        entityColumn = "shopping_list_retailer_id"
    )
    val shoppingListsWithItem: List<ShoppingListWithItem>
)
