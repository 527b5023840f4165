package com.melretec.networking.service.assets.response

import com.google.gson.annotations.SerializedName

/**
 * An image of a retailer, named by its use (e.g. "image_hero").
 */
data class AssetDTO(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("link")
    var link: String? = null
)

/**
 * Matches a JSON object whose "Asset" key holds the asset.
 */
data class AssetWrapper(
    @SerializedName("Asset")
    var asset: AssetDTO
)
