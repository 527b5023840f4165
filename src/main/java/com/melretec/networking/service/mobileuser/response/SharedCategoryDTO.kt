/*
 * Wraps one shared-category entry of the profile, whose JSON nests its fields under
 * MobileUsersSharedCategory, read into MobileUsersSharedCategoryDTO.
 */
package com.melretec.networking.service.mobileuser.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SharedCategoryDTO(
    @SerializedName("MobileUsersSharedCategory") val mobileUsersSharedCategory: MobileUsersSharedCategoryDTO
)
