package com.melretec.networking.service.addon.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * An element placed among the flyers of a screen (carousel, banner, ...). settings holds the values
 * of its type as they come.
 */
data class AddonDTO(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("resource_id")
    var resourceId: Int = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("position")
    var position: Int = 0,
    @SerializedName("order")
    var order: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("settings")
    var settings: JsonObject? = null
)

/**
 * Matches a JSON object whose "Addon" key holds the addon.
 */
data class AddonWrapper(
    @SerializedName("Addon")
    var addon: AddonDTO
)
