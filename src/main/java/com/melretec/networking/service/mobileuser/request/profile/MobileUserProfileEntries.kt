package com.melretec.networking.service.mobileuser.request.profile

import com.google.gson.annotations.SerializedName

/**
 * A retailer the user follows.
 */
data class MobileUserPreferredRetailerDTO(
    @SerializedName("retailer_id") val retailerId: Int
)

/**
 * A brand the user follows.
 */
data class MobileUserSharedBrandDTO(
    @SerializedName("shared_brand_id") val sharedBrandId: Int
)

/**
 * A category the user follows.
 */
data class MobileUserSharedCategoryDTO(
    @SerializedName("shared_category_id") val sharedCategoryId: Int
)

/**
 * A search the user saved.
 */
data class MobileUserSearchDTO(
    @SerializedName("q") val query: String
)
