package it.jalvatia.dataaccess.entity.shoppinglistretailer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A retailer that has shopping lists in a country.
 */
@Entity(
    tableName = "shopping_list_retailer",
    indices = [Index(value = ["retailer_id", "country_code"], unique = true)]
)
/**
 * id is the local row id that ShoppingList refers to; retailerId is the retailer's own id.
 */
data class ShoppingListRetailer(
    @ColumnInfo(name = "retailer_id")
    var retailerId: Int,
    @ColumnInfo(name = "retailer_name")
    var retailerName: String?,
    @ColumnInfo(name = "retailer_slug")
    var retailerSlug: String?,
    @ColumnInfo(name = "country_code")
    var countryCode: String,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
