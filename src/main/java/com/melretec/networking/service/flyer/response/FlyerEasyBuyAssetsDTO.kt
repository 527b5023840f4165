/*
 * Maps the JSON service_icon object to serviceIcon, which may be null.
 */
package com.melretec.networking.service.flyer.response

import com.google.gson.annotations.SerializedName

data class FlyerEasyBuyAssetsDTO(
    @SerializedName("service_icon")
    val serviceIcon: FlyerEasyBuyImagesBundleDTO?
)
