/*
 * Gson fills a rectangle's x, y, width and height floats here, and any missing key leaves 0f.
 */
package com.melretec.networking.service.publication.response.enrichment

import com.google.gson.annotations.SerializedName

data class ShapeDTO(
    @SerializedName("height") var height: Float = 0f,
    @SerializedName("width") var width: Float = 0f,
    @SerializedName("x") var x: Float = 0f,
    @SerializedName("y") var y: Float = 0f
)
