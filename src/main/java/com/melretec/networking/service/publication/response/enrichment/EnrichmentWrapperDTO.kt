/*
 * Gson maps one enrichment entry into this class, with two nested ShapeDTO regions and a list of
 * MediaDescriptorDTO items.
 */
package com.melretec.networking.service.publication.response.enrichment

import com.google.gson.annotations.SerializedName

/**
 * The JSON key url fills actionUrl and crop_shape fills cropShape, and the media list stays null,
 * not empty, when absent.
 */
data class EnrichmentWrapperDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("flyerGibType") var flyerGibType: String? = null,
    @SerializedName("url") var actionUrl: String? = null,
    @SerializedName("shape") var shape: ShapeDTO? = null,
    @SerializedName("crop_shape") var cropShape: ShapeDTO? = null,
    @SerializedName("mediaRepresentationDescriptors") var mediaRepresentationDescriptors: List<MediaDescriptorDTO>? = null,
    @SerializedName("expanded") var isExpanded: Boolean = false
)
