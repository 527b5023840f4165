/*
 * Top-level profile payload with three lists (shared brands, shared categories and searches), each
 * element a wrapper around one mobile-user record.
 */
package com.melretec.networking.service.mobileuser.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileDTO(
    @SerializedName("shared_brands") val sharedBrands: List<SharedBrandDTO> = listOf(),
    @SerializedName("shared_categories") val sharedCategories: List<SharedCategoryDTO> = listOf(),
    @SerializedName("searches") val searches: List<SearchDTO> = listOf()
)
