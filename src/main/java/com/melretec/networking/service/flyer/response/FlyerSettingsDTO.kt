/*
 * Gson shapes for the settings of a flyer and the small records nested in them. Every field is
 * nullable with a null default, so Kotlin generates a no-argument constructor and a key missing
 * from the JSON leaves null instead of failing.
 */
package com.melretec.networking.service.flyer.response

import com.google.gson.annotations.SerializedName

/**
 * Optional parts of a flyer; each is null when absent.
 */
data class FlyerSettingsDTO(
    @SerializedName("flyer_menu")
    var flyerMenu: List<FlyerMenuEntryDTO>? = null,
    @SerializedName("spotlight")
    var spotlight: List<FlyerSpotlightDTO>? = null,
    @SerializedName("ctas")
    var flyerCTAs: FlyerCTAsDTO? = null,
    @SerializedName("easy_buy")
    var easyBuy: FlyerEasyBuyDTO? = null,
    @SerializedName("hide_unpublish_date")
    var hideUnpublishDate: Boolean? = null,
    @SerializedName("xl_custom_cover")
    var xlCustomCover: String? = null
)

/**
 * page is a nullable Int, so a missing page gives null, not 0.
 */
data class FlyerMenuEntryDTO(
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("label")
    var label: String? = null
)

/**
 * The deep link stays the raw string from the JSON; nothing here parses it.
 */
data class FlyerSpotlightDTO(
    @SerializedName("deeplink")
    var deeplink: String? = null,
    @SerializedName("label")
    var label: String? = null
)

/**
 * Holds only a label.
 */
data class FlyerStorePhoneDTO(
    @SerializedName("label")
    var label: String? = null
)

/**
 * The title and description are plain strings, and assets is read into its own nested type.
 */
data class FlyerEasyBuyDTO(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("assets")
    var assets: FlyerEasyBuyAssetsDTO? = null
)

/**
 * One string per size key (small, medium and big), each null when its key is absent. These fields
 * are vals, unlike the vars of the other records here.
 */
data class FlyerEasyBuyImagesBundleDTO(
    @SerializedName("small")
    val small: String? = null,
    @SerializedName("medium")
    val medium: String? = null,
    @SerializedName("big")
    val big: String? = null
)
