/*
 * Models the collapsed product preview as loading, loaded, or failed, and a consumer matches on
 * the three cases. ProductPreviewValue carries what the Content case shows: the title, prices,
 * buttons and variants.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment

import it.jalvatia.android.ui.viewer.productdetails.model.Price
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem

/**
 * The state of the collapsed product preview.
 */
sealed class ProductPreviewStatus {
    object Loading : ProductPreviewStatus()
    /**
     * Only this case carries data; Loading and Error are single objects.
     */
    data class Content(val productPreviewValue: ProductPreviewValue) : ProductPreviewStatus()
    object Error : ProductPreviewStatus()
}

/**
 * What the collapsed preview shows of the product.
 */
data class ProductPreviewValue(
    val title: String?,
    val image: String?,
    val price: Price?,
    val originalPrice: Price?,
    val pricePrefix: String?,
    val priceSuffix: String?,
    val sale: String?,
    val moreButton: ProductDetailItem.MoreButton?,
    val callStoreButton: ProductDetailItem.CallStoreButton?,
    val listOfVariant: List<ProductDetailItem.Variant>
)
