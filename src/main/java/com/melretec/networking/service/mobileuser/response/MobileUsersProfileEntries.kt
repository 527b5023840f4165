package com.melretec.networking.service.mobileuser.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A search saved by the user.
 */
@Keep
data class MobileUsersSearchDTO(
    @SerializedName("saved_search_id") val savedSearchId: String,
    @SerializedName("q") val query: String?
)

/**
 * A brand followed by the user.
 */
@Keep
data class MobileUsersSharedBrandDTO(
    @SerializedName("saved_search_id") val savedSearchId: String,
    @SerializedName("shared_brand_id") val sharedBrandId: String
)

/**
 * Matches a JSON object whose "MobileUser" key holds the mobile user.
 */
@Keep
data class MobileUserWrapper(
    @SerializedName("MobileUser") val mobileUser: MobileUserDTO
)
