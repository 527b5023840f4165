package it.jalvatia.android.data.model

import com.google.gson.JsonObject

/**
 * An element the backend places among the flyers of a screen: [resourceId] is what it shows (a
 * category, a section, a gib group, ...), [position] the grid row it goes at unless [order] is
 * [AddonOrder.TAIL], and [settings] the values of its type as they come.
 */
data class Addon(
    val id: Int,
    val resourceId: Int,
    val type: AddonType,
    val position: Int,
    val order: AddonOrder,
    val title: String?,
    val settings: JsonObject?
)

/**
 * The kinds of addon; apiName is the "type" the backend sends.
 */
enum class AddonType(val apiName: String) {
    CAROUSEL_OF_FLYERS("carousel_of_flyers"),
    SECTION_CAROUSEL("section_carousel"),
    FLYER_XL("flyer_xl"),
    FLYERS_GRID("flyers_grid"),
    DOMINATION("domination"),
    MEMBER_GET_MEMBER("member_get_member"),
    CTA_BOX_SHOPPING_LIST("cta_box_shopping_list"),
    CTA_BOX_PREFERRED_RETAILER("cta_box_preferred_retailer"),
    CAROUSEL_OF_STORES("carousel_of_stores"),
    CAROUSEL_OF_STORIES("carousel_of_stories"),
    SHOPPING_PLAYLIST("shopping_playlist"),
    LINK_CATEGORIES("link_categories"),
    SHOPPER_BRANDING("shopper_branding"),
    UNKNOWN("");

    companion object {
        /**
         * Matched ignoring case; an absent or unknown type is [UNKNOWN].
         */
        fun fromApiName(apiName: String?): AddonType =
            values().firstOrNull { it != UNKNOWN && it.apiName.equals(apiName, ignoreCase = true) } ?: UNKNOWN
    }
}

/**
 * Where an addon goes: at its [Addon.position], or after everything else.
 */
enum class AddonOrder(val apiName: String) {
    POSITION("position"),
    TAIL("tail");

    companion object {
        fun fromApiName(apiName: String?): AddonOrder =
            if (TAIL.apiName.equals(apiName, ignoreCase = true)) TAIL else POSITION
    }
}

/**
 * The list with a shopper-branding addon at its head, added only when the list has none yet.
 */
fun List<Addon>.addAddonShopperBrandingIfNeeded(): List<Addon> =
    if (any { it.type == AddonType.SHOPPER_BRANDING }) {
        this
    } else {
        listOf(Addon(0, 0, AddonType.SHOPPER_BRANDING, 0, AddonOrder.POSITION, null, null)) + this
    }
