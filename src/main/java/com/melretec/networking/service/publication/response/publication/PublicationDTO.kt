package com.melretec.networking.service.publication.response.publication

import com.google.gson.annotations.SerializedName
import com.melretec.networking.service.publication.response.DescriptorDTO

/**
 * The pages of a flyer. Page URLs and paths are relative to the publication base URL; maps are
 * keyed by page number.
 */
data class PublicationDTO(
    @SerializedName("bundleUrl") var bundleUrl: String? = null,
    @SerializedName("pageUrls") var pageUrls: Map<String, String> = mapOf(),
    @SerializedName("size") var size: Int = 0,
    @SerializedName("pageRatio") var pageRatio: Float = 0.0f,
    @SerializedName("pages") var pages: Map<String, PublicationPageWrapper> = mapOf()
)

/**
 * One page: its enrichment bundles and its images, from the lowest resolution to the highest.
 */
data class PublicationPageWrapper(
    @SerializedName("pageNumber") var pageNumber: Int = 0,
    @SerializedName("pageEnrichments") var pageEnrichments: List<DescriptorDTO>? = null,
    @SerializedName("pageRepresentationDescriptors")
    var pageRepresentationDescriptors: List<PageRepresentationDescriptorWrapper>? = null,
    @SerializedName("customPageRepresentationDescriptors")
    var customPageRepresentationDescriptors: List<PageRepresentationDescriptorWrapper>? = null
)

data class PageRepresentationDescriptorWrapper(
    @SerializedName("pageRepresentation") var pageRepresentation: PageRepresentationDTO? = null
)

data class PageRepresentationDTO(
    @SerializedName("resourcePath") var resourcePath: String? = null
)
