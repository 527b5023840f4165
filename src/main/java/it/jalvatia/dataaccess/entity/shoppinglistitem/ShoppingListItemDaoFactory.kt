/*
 * Supplies the ShoppingListItemDao the list pages read from.
 */
package it.jalvatia.dataaccess.entity.shoppinglistitem

interface ShoppingListItemDaoFactory {
    val shoppingListItemDao: ShoppingListItemDao
}
