/*
 * Gson envelope that unwraps the retailer payload found under the "Retailer" key.
 */
package com.melretec.networking.service.retailer.response

import com.google.gson.annotations.SerializedName

data class RetailerWrapper(
    @SerializedName("Retailer")
    var data: RetailerDTO
)
