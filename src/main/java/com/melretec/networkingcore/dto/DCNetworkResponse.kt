/*
 * Gson-mapped response envelope: optional metadata plus a list of items that defaults to empty.
 */
package com.melretec.networkingcore.dto

import com.google.gson.annotations.SerializedName

data class DCNetworkResponse<T>(
    @SerializedName("metadata")
    var metadata: Metadata? = null,
    @SerializedName("data")
    var data: List<T> = listOf()
)
