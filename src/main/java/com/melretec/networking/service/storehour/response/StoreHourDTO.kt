/*
 * Holds one store-hour record that Gson fills from the store_id, dow, open and close JSON keys;
 * open and close are nullable.
 */
package com.melretec.networking.service.storehour.response

import com.google.gson.annotations.SerializedName

data class StoreHourDTO(

        @SerializedName("store_id")
        var storeId: Int = 0,

        @SerializedName("dow")
        var dow: Int = 0,

        @SerializedName("open")
        var open: String? = null,

        @SerializedName("close")
        var close: String? = null
)
