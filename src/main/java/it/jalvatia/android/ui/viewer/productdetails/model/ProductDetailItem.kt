package it.jalvatia.android.ui.viewer.productdetails.model

import it.jalvatia.android.data.model.StoreHour
import it.jalvatia.android.retailer.contract.model.MoreInfoCta
import java.util.Date

/**
 * The sections of the product details list, each at its fixed section position. Variant,
 * MoreButton and CallStoreButton are parts of sections, not sections themselves.
 */
sealed class ProductDetailItem(override val sectionPosition: Int) : ProductDetail {

    data class Image(val imageUrl: String?) : ProductDetailItem(SECTION_IMAGE)

    data class Header(
        val title: String?,
        val price: Price?,
        val originalPrice: Price?,
        val pricePrefix: String?,
        val priceSuffix: String?,
        val sale: String?
    ) : ProductDetailItem(SECTION_HEADER)

    data class Expiration(val expirationDate: Date) : ProductDetailItem(SECTION_EXPIRATION)

    data class VariantsList(val flyerGibVariants: List<Variant>) : ProductDetailItem(SECTION_VARIANTS)

    /** The product's video (the gib's videoUrl). */
    data class Video(val videoUrl: String) : ProductDetailItem(SECTION_VIDEO)

    data class ButtonSection(
        val moreButton: MoreButton?,
        val callStoreButton: CallStoreButton?
    ) : ProductDetailItem(SECTION_BUTTONS)

    data class Description(val description: String?) : ProductDetailItem(SECTION_DESCRIPTION)

    data class TechnicalDataSheetRow(
        val key: String?,
        val value: String?
    ) : ProductDetailItem(SECTION_TECHNICAL_DATA_SHEET)

    data class StoreDetails(
        val address: String?,
        val city: String?,
        val openingHours: List<StoreHour>,
        val phoneNumber: String?,
        val hasButtonCallNearStore: Boolean,
        val latitude: Double,
        val longitude: Double
    ) : ProductDetailItem(SECTION_STORE_DETAILS)

    data class StoreMap(
        val latitude: Double,
        val longitude: Double,
        val slug: String?
    ) : ProductDetailItem(SECTION_STORE_MAP)

    data class MoreInfo(
        val title: String,
        val description: String,
        val cta: MoreInfoCta
    ) : ProductDetailItem(SECTION_MORE_INFO)

    /**
     * A variant of the product in a variants carousel; selected marks the one shown.
     * startingPriceIsVisible is true when some variant of the list shows a starting price, so the
     * others keep its room.
     */
    data class Variant(
        val flyerGib: FlyerGibLight,
        val selected: Boolean,
        val startingPriceIsVisible: Boolean
    )

    /** The button that opens the product's page (the gib's first button that is not a call). */
    data class MoreButton(
        val labelButton: String?,
        val actionUrl: String?
    )

    /** The button that calls the store (the gib's tel: button). */
    data class CallStoreButton(
        val labelButton: String?,
        val storePhone: String?
    )

    companion object {
        const val SECTION_IMAGE = 0
        const val SECTION_HEADER = 1
        const val SECTION_EXPIRATION = 2
        const val SECTION_VARIANTS = 3
        const val SECTION_VIDEO = 4
        const val SECTION_BUTTONS = 5
        const val SECTION_DESCRIPTION = 6
        const val SECTION_TECHNICAL_DATA_SHEET = 7
        const val SECTION_STORE_DETAILS = 8
        const val SECTION_STORE_MAP = 9
        const val SECTION_MORE_INFO = 10
    }
}
