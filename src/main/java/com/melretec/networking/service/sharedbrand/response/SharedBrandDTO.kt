package com.melretec.networking.service.sharedbrand.response

import com.google.gson.annotations.SerializedName

/**
 * A missing id reads as -1, which the app treats as invalid.
 */
data class SharedBrandDTO(
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("slug")
    var slug: String? = null
)

/**
 * Matches a JSON object whose "SharedBrand" key holds the brand.
 */
data class SharedBrandWrapper(
    @SerializedName("SharedBrand")
    var sharedBrand: SharedBrandDTO
)
