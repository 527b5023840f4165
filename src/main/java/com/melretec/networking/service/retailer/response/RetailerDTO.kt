/*
 * Gson mapping of a retailer. Every property has a default, so missing JSON fields leave the ids
 * at 0 and the strings and more_info at null.
 */
package com.melretec.networking.service.retailer.response

import com.google.gson.annotations.SerializedName

data class RetailerDTO(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("category_id")
    var categoryId: Int = 0,
    @SerializedName("website")
    var website: String? = null,
    @SerializedName("logo_id")
    var logoId: String? = null,
    @SerializedName("more_info")
    var moreInfo: RetailerSettingsMoreInfoDTO? = null
)
