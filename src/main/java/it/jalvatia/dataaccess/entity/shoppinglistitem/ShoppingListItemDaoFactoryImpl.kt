package it.jalvatia.dataaccess.entity.shoppinglistitem

import it.jalvatia.dataaccess.DataAccess

/**
 * Reads DataAccess.db, so DataAccess.initDataAccess must have run.
 */
class ShoppingListItemDaoFactoryImpl : ShoppingListItemDaoFactory {
    override val shoppingListItemDao: ShoppingListItemDao
        get() = ShoppingListItemDaoImpl(DataAccess.db.shoppingListItemDao())
}
