/*
 * Gson reads the object under the "StoreHour" key into data.
 */
package com.melretec.networking.service.storehour.response

import com.google.gson.annotations.SerializedName

data class StoreHourWrapper (
        @SerializedName("StoreHour")
        var data: StoreHourDTO
)
