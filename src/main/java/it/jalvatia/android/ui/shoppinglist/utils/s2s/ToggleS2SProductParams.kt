package it.jalvatia.android.ui.shoppinglist.utils.s2s

import java.util.Date

/**
 * A shop-to-shop product as the shopping list saves it: the product, the flyer it belongs to
 * (copySource is its page) and its retailer. [flyerImageUrl] is the product's web page, kept as
 * the landing address of the saved item; [saved] is the state the product is shown in.
 */
data class ToggleS2SProductParams(
    val productId: String,
    val copySource: Int,
    val retailerId: Int,
    val flyerId: Int,
    val flyerTitle: String?,
    val flyerStartDate: Date,
    val flyerEndDate: Date,
    val flyerImageUrl: String?,
    val productImageUrl: String?,
    val productPrice: Double?,
    val productDiscountedPrice: Double?,
    val productCurrency: String?,
    val productSale: String?,
    val productTitle: String?,
    val productPricePrefix: String?,
    val productPriceSuffix: String?,
    val saved: Boolean
)
