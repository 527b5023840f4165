/*
 * Wraps one entry of the profile's searches list, whose JSON object nests its record under the key
 * MobileUsersSearch.
 */
package com.melretec.networking.service.mobileuser.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchDTO(
    @SerializedName("MobileUsersSearch") val mobileUsersSearch: MobileUsersSearchDTO
)
