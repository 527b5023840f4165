/*
 * Gson models for the gib JSON. FlyerGibWrapperDTO unwraps each data entry into a FlyerGibDTO. Its
 * settings nest images, layout buttons and prices, and its type string is matched to
 * FlyerGibDTOType. Every data class except the wrapper gives each property a default, so a missing
 * key leaves null, 0, false, an empty string or an empty list.
 */
package com.melretec.networking.service.flyergib.response

import com.google.gson.annotations.SerializedName

/**
 * A product (gib) cut from a flyer page. All parameters have defaults, so Gson keeps them for
 * absent keys.
 */
data class FlyerGibDTO(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("flyer_id")
    var flyerId: Int = 0,
    @SerializedName("parent_id")
    var parentId: String? = null,
    @SerializedName("children_count")
    var childrenCount: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("type")
    var type: FlyerGibDTOType? = null,
    @SerializedName("publication_url")
    var publicationUrl: String? = null,
    @SerializedName("is_premium_search")
    var isPremiumSearch: Boolean = false,
    @SerializedName("distance")
    var distance: String? = null,
    @SerializedName("settings")
    var settings: SettingsDTO? = null,
    @SerializedName("shared_brand_id")
    var sharedBrandId: Int? = null
)

/**
 * Matches a JSON object whose "FlyerGib" key holds the gib.
 */
data class FlyerGibWrapperDTO(
    @SerializedName("FlyerGib")
    var flyerGib: FlyerGibDTO
)

/**
 * An unknown or missing type reads as null, which the app maps to UNKNOWN.
 */
enum class FlyerGibDTOType {
    /**
     * Gson matches the JSON string exactly against these names, e.g. "crop_child" gives CROP_CHILD
     * while "Crop" matches nothing; the string "unknown" itself gives UNKNOWN.
     */
    @SerializedName("crop")
    CROP,
    @SerializedName("s2s")
    S2S,
    @SerializedName("crop_child")
    CROP_CHILD,
    @SerializedName("unknown")
    UNKNOWN
}

/**
 * Nested under a gib's settings key. flyerPage is an Int?, so an absent page stays null rather
 * than 0. The prices are PriceDTO objects, not numbers, while sale, currency, prefix and suffix
 * stay raw strings.
 */
data class SettingsDTO(
    @SerializedName("retailer_logo_images")
    var retailerLogoImages: ImagesBundleDTO? = null,
    @SerializedName("flyer_page")
    var flyerPage: Int? = null,
    @SerializedName("gib_cover")
    var gibCover: ImagesBundleDTO? = null,
    @SerializedName("layout")
    var layout: FlyerGibLayoutDTO? = null,
    @SerializedName("price_extended")
    var priceExtended: PriceDTO? = null,
    @SerializedName("sale")
    var sale: String? = null,
    @SerializedName("starting_price")
    var startingPrice: PriceDTO? = null,
    @SerializedName("external_url")
    var externalUrl: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("retailer")
    var retailer: String? = null,
    @SerializedName("price_prefix")
    var pricePrefix: String? = null,
    @SerializedName("price_suffix")
    var priceSuffix: String? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("shared_category")
    var sharedCategory: String? = null
)

/**
 * digits is the price as text, e.g. "1.99" or "1,99".
 */
data class PriceDTO(
    @SerializedName("digits")
    var digits: String? = null
)

/**
 * Three variants of one image under separate keys; any of them may be absent and stays null on its
 * own.
 */
data class ImagesBundleDTO(
    @SerializedName("default")
    var default: String? = null,
    @SerializedName("big")
    var big: String? = null,
    @SerializedName("small")
    var small: String? = null
)

/**
 * The empty-list default means a missing mobile_buttons key yields no buttons instead of null.
 */
data class FlyerGibLayoutDTO(
    @SerializedName("mobile_buttons")
    var mobileButtons: List<FlyerGibButtonDTO> = listOf()
)

/**
 * The href of a button sits one level deeper, under attributes, so it is null when either
 * attributes or href is missing.
 */
data class FlyerGibButtonDTO(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("attributes")
    var attributes: FlyerGibButtonAttributesDTO? = null
)

/**
 * Only href is read; Gson ignores any other keys of the attributes object.
 */
data class FlyerGibButtonAttributesDTO(
    @SerializedName("href")
    var href: String? = null
)
