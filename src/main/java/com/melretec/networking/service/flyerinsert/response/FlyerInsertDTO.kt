package com.melretec.networking.service.flyerinsert.response

import com.google.gson.annotations.SerializedName

/**
 * A page inserted into a flyer. All parameters have defaults, so Gson keeps them for absent keys.
 */
data class FlyerInsertDTO(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("button")
    var button: FlyerInsertButtonDTO? = null,
    @SerializedName("assets")
    var assets: List<FlyerInsertAssetsDTO?>? = null
)

/**
 * Matches a JSON object whose "FlyerInsert" key holds the insert.
 */
data class FlyerInsertWrapper(
    @SerializedName("FlyerInsert")
    var flyerInsert: FlyerInsertDTO
)

/**
 * Matches a JSON object whose "Asset" key holds the asset.
 */
data class FlyerInsertAssetsDTO(
    @SerializedName("Asset")
    var asset: FlyerInsertAssetDTO? = null
)

/**
 * name tells the kind of asset (e.g. logo, cover).
 */
data class FlyerInsertAssetDTO(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null
)

data class FlyerInsertButtonDTO(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("deeplink")
    var deeplink: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("target")
    var target: String? = null
)
