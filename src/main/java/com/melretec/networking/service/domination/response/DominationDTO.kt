package com.melretec.networking.service.domination.response

import com.google.gson.annotations.SerializedName

/**
 * A sponsored takeover of the home: a resource (e.g. a retailer) and the pages shown for it.
 */
data class DominationDTO(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("resource_id")
    var resourceId: Int = -1,
    @SerializedName("resource_type")
    var resourceType: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("pages")
    var pages: List<DominationPageDTO> = listOf()
)

/**
 * One page, with an image per screen resolution and an optional button opening a deep link.
 */
data class DominationPageDTO(
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("image_url_hd")
    var imageUrlHd: String? = null,
    @SerializedName("button_label")
    var buttonLabel: String? = null,
    @SerializedName("button_action_dl")
    var buttonActionDl: String? = null
)
