/*
 * Gson model for a retailer's more-info block: optional title and description, plus a required
 * show_cta flag.
 */
package com.melretec.networking.service.retailer.response

import com.google.gson.annotations.SerializedName

data class RetailerSettingsMoreInfoDTO(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("show_cta")
    var showCta: Boolean
)
