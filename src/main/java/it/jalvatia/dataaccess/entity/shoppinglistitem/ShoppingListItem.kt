package it.jalvatia.dataaccess.entity.shoppinglistitem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList

/**
 * A product saved in a flyer's list. For SCREENSHOT items imageUrl is a local path and the
 * coordinates and size place the cut-out on its page.
 */
@Entity(
    tableName = "shopping_list_item",
    foreignKeys = [ForeignKey(
        entity = ShoppingList::class,
        parentColumns = ["id"],
        childColumns = ["shopping_list_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["shopping_list_id"]), Index(value = ["flyer_gib_id"])]
)
data class ShoppingListItem(
    @ColumnInfo(name = "shopping_list_id")
    var shoppingListId: Long,
    @ColumnInfo(name = "item_type")
    var itemType: ShoppingListItemType,
    var name: String? = null,
    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null,
    @ColumnInfo(name = "original_price")
    var originalPrice: Double? = null,
    @ColumnInfo(name = "discounted_price")
    var discountedPrice: Double? = null,
    @ColumnInfo(name = "discounted_price_prefix")
    var discountedPricePrefix: String? = null,
    @ColumnInfo(name = "discounted_price_suffix")
    var discountedPriceSuffix: String? = null,
    @ColumnInfo(name = "percentage_price")
    var percentagePrice: String? = null,
    @ColumnInfo(name = "currency_symbol")
    var currencySymbol: String? = null,
    var quantity: Int = 1,
    @ColumnInfo(name = "is_checked")
    var isChecked: Boolean = false,
    @ColumnInfo(name = "landing_url")
    var landingUrl: String? = null,
    @ColumnInfo(name = "flyer_gib_id")
    var flyerGibId: String? = null,
    @ColumnInfo(name = "page_number")
    var pageNumber: Int? = null,
    @ColumnInfo(name = "coordinate_x")
    var coordinateX: Double? = null,
    @ColumnInfo(name = "coordinate_y")
    var coordinateY: Double? = null,
    var width: Double? = null,
    var height: Double? = null,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
) {
    /**
     * The price paid for the quantity: the discounted price, or the original one when there is
     * no discount.
     */
    fun calculateTotalPrice(): Double {
        val unitPrice = discountedPrice?.takeIf { it > 0.0 } ?: originalPrice ?: 0.0
        return unitPrice * quantity
    }

    /**
     * What the discount saves on the quantity; 0 without both prices or when nothing is saved.
     */
    fun calculateSaving(): Double {
        val original = originalPrice ?: return 0.0
        val discounted = discountedPrice?.takeIf { it > 0.0 } ?: return 0.0
        return ((original - discounted) * quantity).coerceAtLeast(0.0)
    }
}
