/*
 * Holds one flyer as Gson reads it from JSON, with each property bound by @SerializedName to its
 * snake_case key. The three date fields are parsed by DateAdapterNoTimezone instead of Gson's
 * default Date handling.
 */
package com.melretec.networking.service.flyer.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.melretec.networkingcore.typeadapter.DateAdapterNoTimezone
import java.util.Date

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use, and
 * keys missing from the JSON keep 0, 0.0 or null. Flags such as is_premium and is_xl arrive as
 * Int, not Boolean.
 */
data class FlyerDTO(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("retailer_id")
    var retailerId: Int = 0,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("start_date")
    @JsonAdapter(DateAdapterNoTimezone::class)
    var startDate: Date? = null,

    @SerializedName("end_date")
    @JsonAdapter(DateAdapterNoTimezone::class)
    var endDate: Date? = null,

    @SerializedName("publish_at")
    @JsonAdapter(DateAdapterNoTimezone::class)
    var publicationDate: Date? = null,

    @SerializedName("publication_url")
    var publicationUrl: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("weight")
    var weight: Int = 0,

    @SerializedName("is_premium")
    var isPremium: Int? = null,

    @SerializedName("is_visible")
    var isVisible: Int? = null,

    @SerializedName("is_xl")
    var isXl: Int = 0,

    @SerializedName("settings")
    var settingsDTO: FlyerSettingsDTO? = null,

    @SerializedName("is_active")
    var isActive: Int? = null,

    @SerializedName("distance")
    var distance: Double = 0.0,
)
