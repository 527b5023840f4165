package com.melretec.networking.service.store.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson keeps them for absent keys.
 */
data class StoreDTO(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("retailer_id")
    var retailerId: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("zip")
    var zip: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("lat")
    var latitude: Double = 0.0,
    @SerializedName("lng")
    var longitude: Double = 0.0,
    @SerializedName("distance")
    var distance: Double = 0.0
)

/**
 * Matches a JSON object whose "Store" key holds the store.
 */
data class StoreWrapper(
    @SerializedName("Store")
    var store: StoreDTO
)
