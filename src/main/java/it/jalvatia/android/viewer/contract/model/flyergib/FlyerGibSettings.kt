package it.jalvatia.android.viewer.contract.model.flyergib

import android.os.Parcelable
import it.jalvatia.android.data.model.gib.ImagesBundle
import kotlinx.parcelize.Parcelize

/**
 * The optional settings of a gib. price and startingPrice are already formatted for the country;
 * previousPrice is the raw sale text the backend sends.
 */
@Parcelize
data class FlyerGibSettings(
    val retailerLogo: ImagesBundle?,
    val flyerPage: Int?,
    val gibCover: ImagesBundle?,
    val layout: FlyerGibLayout?,
    val price: String?,
    val previousPrice: String?,
    val startingPrice: String?,
    val externalUrl: String?,
    val videoUrl: String?,
    val retailer: String?,
    val prefixPriceLabel: String?,
    val suffixPriceLabel: String?,
    val currencySymbol: String?,
    val sharedCategory: String?
) : Parcelable {

    /*
     * The names the list and search screens read the same values by: the discount label (the
     * backend's "sale"), the price before the discount, the current price, its prefix and suffix,
     * the currency and the cover picture.
     */
    val sale: String?
        get() = previousPrice

    val originalPrice: String?
        get() = startingPrice

    val formattedPrice: String?
        get() = price

    val pricePrefix: String?
        get() = prefixPriceLabel

    val priceSuffix: String?
        get() = suffixPriceLabel

    val currency: String?
        get() = currencySymbol

    val gibCoverImages: ImagesBundle?
        get() = gibCover
}
