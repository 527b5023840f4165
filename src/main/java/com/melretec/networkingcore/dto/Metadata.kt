package com.melretec.networkingcore.dto

import com.google.gson.annotations.SerializedName

/**
 * Paging information of a list response.
 */
data class Metadata(
    /**
     * How many items match the request in all pages; it can be larger than the returned list.
     */
    @SerializedName("total_count")
    var totalCount: Int? = null
)
