package com.melmerio.engage

import com.google.gson.annotations.SerializedName

/**
 * Model that defines the tag data and is parsed from the provided JSON
 */
internal data class TagData(
    @SerializedName("impressionUrl")
    val impressionUrl: String,
    @SerializedName("src")
    val src: String
)
