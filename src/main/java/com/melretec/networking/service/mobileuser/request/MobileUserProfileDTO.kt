/*
 * Groups a mobile user's profile lists (preferred retailers, shared brands, shared categories and
 * searches) into one Gson-serialized body with snake_case JSON keys.
 */
package com.melretec.networking.service.mobileuser.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melretec.networking.service.mobileuser.request.profile.MobileUserPreferredRetailerDTO
import com.melretec.networking.service.mobileuser.request.profile.MobileUserSearchDTO
import com.melretec.networking.service.mobileuser.request.profile.MobileUserSharedBrandDTO
import com.melretec.networking.service.mobileuser.request.profile.MobileUserSharedCategoryDTO

/**
 * Each list defaults to null, so a caller can fill only the sections it has. A Gson instance
 * without serializeNulls leaves null lists out of the JSON entirely.
 */
@Keep
class MobileUserProfileDTO(
    @SerializedName("retailers")
    val retailers: List<MobileUserPreferredRetailerDTO>? = null,
    @SerializedName("shared_brands")
    val sharedBrands: List<MobileUserSharedBrandDTO>? = null,
    @SerializedName("shared_categories")
    val sharedCategories: List<MobileUserSharedCategoryDTO>? = null,
    @SerializedName("searches")
    val searches: List<MobileUserSearchDTO>? = null,
)
