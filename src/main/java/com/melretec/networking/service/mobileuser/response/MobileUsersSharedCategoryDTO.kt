/*
 * Holds one saved category search from a mobile-user response as Gson reads it: each
 * @SerializedName key fills its property, coordinates and prices stay strings, and is_news fills
 * hasNews as a String while is_pushable is a Boolean.
 */
package com.melretec.networking.service.mobileuser.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MobileUsersSharedCategoryDTO(
    @SerializedName("saved_search_id") val savedSearchId: String,
    @SerializedName("shared_category_id") val sharedCategoryId: String,
    @SerializedName("is_pushable") val isPushable: Boolean,
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("sort") val sort: String?,
    @SerializedName("direction") val direction: String?,
    @SerializedName("price_min") val priceMin: String?,
    @SerializedName("price_max") val priceMax: String?,
    @SerializedName("filter_retailer_ids") val filterRetailerIds: List<String> = listOf(),
    @SerializedName("filter_shared_brand_ids") val filterSharedBrandIds: List<String> = listOf(),
    @SerializedName("is_news") val hasNews: String
)
