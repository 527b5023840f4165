/*
 * Room entity for one flyer's list under a shopping-list retailer. The unique index on retailer
 * row and flyer id allows a single list per flyer per retailer. The cascading foreign key deletes
 * the lists along with their retailer row, and ShoppingListItem's own cascade then deletes their
 * items.
 */
package it.jalvatia.dataaccess.entity.shoppinglist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import java.util.Date

/**
 * The list of one flyer of a retailer. Removing the retailer removes its lists.
 */
@Entity(
    tableName = "shopping_list",
    foreignKeys = [ForeignKey(
        entity = ShoppingListRetailer::class,
        parentColumns = ["id"],
        childColumns = ["shopping_list_retailer_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["shopping_list_retailer_id", "flyer_id"], unique = true)]
)
/**
 * shoppingListRetailerId holds ShoppingListRetailer.id, the local row id, not the retailer's
 * retailerId.
 */
data class ShoppingList(
    @ColumnInfo(name = "shopping_list_retailer_id")
    var shoppingListRetailerId: Long,
    @ColumnInfo(name = "flyer_id")
    var flyerId: Int,
    @ColumnInfo(name = "flyer_name")
    var flyerName: String?,
    @ColumnInfo(name = "flyer_start_date")
    var flyerStartDate: Date,
    @ColumnInfo(name = "flyer_end_date")
    var flyerEndDate: Date,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
