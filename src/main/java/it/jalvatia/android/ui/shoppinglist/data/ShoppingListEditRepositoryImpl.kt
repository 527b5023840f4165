/*
 * Writes shopping-list changes to the database with raw SQL on the IO dispatcher. Each
 * single-statement change goes through execute, which runs its statement on the writable database
 * inside runInTransaction. deleteItems runs its several statements in one transaction, so the item
 * deletes and the cleanup of empty lists and retailers are applied together. The database is
 * fetched through the supplier on every call.
 */
package it.jalvatia.android.ui.shoppinglist.data

import androidx.room.RoomDatabase
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes through the app's Room database. Each change runs in a Room transaction, so the
 * shopping-list flows read by the DAO emit again afterwards.
 */
class ShoppingListEditRepositoryImpl(
    private val database: () -> RoomDatabase = { DataAccess.db }
) : ShoppingListEditRepository {

    // Booleans are stored as 1 or 0, so checked true writes 1.
    override suspend fun setItemChecked(itemId: Long, checked: Boolean) =
        execute("UPDATE shopping_list_item SET is_checked = ? WHERE id = ?", arrayOf(if (checked) 1 else 0, itemId))

    override suspend fun setItemQuantity(itemId: Long, quantity: Int) =
        execute("UPDATE shopping_list_item SET quantity = ? WHERE id = ?", arrayOf(quantity, itemId))

    override suspend fun updateGenericItem(itemId: Long, name: String, checked: Boolean, quantity: Int) =
        execute(
            "UPDATE shopping_list_generic_item SET name = ?, is_checked = ?, quantity = ? WHERE id = ?",
            arrayOf(name, if (checked) 1 else 0, quantity, itemId)
        )

    // The id column is left out, so the database assigns it.
    override suspend fun insertGenericItem(genericItem: ShoppingListGenericItem) =
        execute(
            "INSERT INTO shopping_list_generic_item (name, quantity, is_checked, country_code) VALUES (?, ?, ?, ?)",
            arrayOf(genericItem.name, genericItem.quantity, if (genericItem.isChecked) 1 else 0, genericItem.countryCode)
        )

    override suspend fun updateRetailer(shoppingListRetailerId: Long, name: String?, slug: String?) =
        execute(
            "UPDATE shopping_list_retailer SET retailer_name = ?, retailer_slug = ? WHERE id = ?",
            arrayOf(name, slug, shoppingListRetailerId)
        )

    override suspend fun deleteItems(itemIds: List<Long>, genericItemIds: List<Long>) = withContext(Dispatchers.IO) {
        val db = database()
        db.runInTransaction {
            val writable = db.openHelper.writableDatabase
            // Issues one DELETE per id. An empty list issues none, yet the cleanup below still
            // runs.
            itemIds.forEach { writable.execSQL("DELETE FROM shopping_list_item WHERE id = ?", arrayOf<Any?>(it)) }
            genericItemIds.forEach { writable.execSQL("DELETE FROM shopping_list_generic_item WHERE id = ?", arrayOf<Any?>(it)) }
            // Order matters here: lists are pruned first, so that retailers whose lists were all
            // just removed are pruned by the next statement.
            writable.execSQL("DELETE FROM shopping_list WHERE id NOT IN (SELECT shopping_list_id FROM shopping_list_item)")
            writable.execSQL("DELETE FROM shopping_list_retailer WHERE id NOT IN (SELECT shopping_list_retailer_id FROM shopping_list)")
        }
    }

    // Calls the database supplier on each call instead of caching the result.
    private suspend fun execute(sql: String, args: Array<Any?>) = withContext(Dispatchers.IO) {
        val db = database()
        db.runInTransaction { db.openHelper.writableDatabase.execSQL(sql, args) }
    }
}
