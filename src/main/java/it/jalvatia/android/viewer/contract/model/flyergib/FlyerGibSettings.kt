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
) : Parcelable
