/*
 * Room queries for flyer shopping lists and free-text items. Reads return flows and load nested
 * relations in a transaction. The find, insert and delete methods are not suspend and return plain
 * values, so they run synchronously on the calling thread.
 */
package it.jalvatia.dataaccess.entity.shoppinglistitem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingListWithItem
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.RetailerWithShoppingListAndItems
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomShoppingListItemDao {

    @Transaction
    @Query("SELECT * FROM shopping_list_retailer WHERE country_code = :countryCode ORDER BY id")
    fun getAllListFromRetailer(countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>

    /**
     * Retailer and country are unique, so the list holds at most one retailer.
     */
    @Transaction
    @Query("SELECT * FROM shopping_list_retailer WHERE retailer_id = :retailerId AND country_code = :countryCode")
    fun getListsByRetailer(retailerId: Int, countryCode: String): Flow<List<RetailerWithShoppingListAndItems>>

    /**
     * Selects only shopping_list columns, so Room can build ShoppingListWithItem and then load its
     * items.
     */
    @Transaction
    @Query(
        "SELECT shopping_list.* FROM shopping_list INNER JOIN shopping_list_retailer " +
            "ON shopping_list.shopping_list_retailer_id = shopping_list_retailer.id " +
            "WHERE shopping_list_retailer.retailer_id = :retailerId " +
            "AND shopping_list_retailer.country_code = :countryCode AND shopping_list.flyer_id = :flyerId"
    )
    fun getListsOfFlyer(retailerId: Int, flyerId: Int, countryCode: String): Flow<List<ShoppingListWithItem>>

    @Query("SELECT * FROM shopping_list_generic_item WHERE country_code = :countryCode ORDER BY id")
    fun getAllListItemsGeneric(countryCode: String): Flow<List<ShoppingListGenericItem>>

    /**
     * An empty id list matches nothing.
     */
    @Query("SELECT * FROM shopping_list_item WHERE flyer_gib_id IN (:flyerGibIds)")
    fun getAllFavoriteGibsByListOfFlyerGibsId(flyerGibIds: List<String>): Flow<List<ShoppingListItem>>

    // Writes of a product saved from outside the list screens (a link, a search result); run them
    // together in a transaction.

    @Query("SELECT * FROM shopping_list_retailer WHERE retailer_id = :retailerId AND country_code = :countryCode LIMIT 1")
    fun findRetailer(retailerId: Int, countryCode: String): ShoppingListRetailer?

    @Insert
    fun insertRetailer(retailer: ShoppingListRetailer): Long

    /**
     * The unique index on retailer row and flyer id allows at most one match; the result is null
     * when that flyer has no list yet.
     */
    @Query("SELECT * FROM shopping_list WHERE shopping_list_retailer_id = :shoppingListRetailerId AND flyer_id = :flyerId LIMIT 1")
    fun findList(shoppingListRetailerId: Long, flyerId: Int): ShoppingList?

    @Insert
    fun insertList(shoppingList: ShoppingList): Long

    /**
     * flyer_gib_id is indexed but not unique, so items for the product in every list come back.
     */
    @Query("SELECT * FROM shopping_list_item WHERE flyer_gib_id = :flyerGibId")
    fun findItemsByFlyerGibId(flyerGibId: String): List<ShoppingListItem>

    /**
     * Null when no item has that id.
     */
    @Query("SELECT * FROM shopping_list_item WHERE id = :id")
    fun findItem(id: Long): ShoppingListItem?

    @Insert
    fun insertItem(item: ShoppingListItem): Long

    /**
     * Returns the number of rows deleted, 0 when the product was not saved.
     */
    @Query("DELETE FROM shopping_list_item WHERE flyer_gib_id = :flyerGibId")
    fun deleteItemsByFlyerGibId(flyerGibId: String): Int
}
