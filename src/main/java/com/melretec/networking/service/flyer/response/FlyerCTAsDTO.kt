/*
 * Maps the JSON phone_from_store object to storePhone, which stays null when absent.
 */
package com.melretec.networking.service.flyer.response

import com.google.gson.annotations.SerializedName

data class FlyerCTAsDTO(
    @SerializedName("phone_from_store")
    var storePhone: FlyerStorePhoneDTO? = null,
)
