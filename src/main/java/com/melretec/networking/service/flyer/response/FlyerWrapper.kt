package com.melretec.networking.service.flyer.response

import com.google.gson.annotations.SerializedName

/**
 * Matches a JSON object whose "Flyer" key holds the flyer.
 */
data class FlyerWrapper(
    @SerializedName("Flyer")
    var flyer: FlyerDTO
)
