/*
 * Gson maps a publication detail response into this class, with a DescriptorDTO nested inside it.
 */
package com.melretec.networking.service.publication.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys activated and expired fill isActivated and isExpired, and a missing flag stays
 * false.
 */
data class PublicationDetailDTO(
        @SerializedName("publicationDescriptor") var publicationDescriptor: DescriptorDTO? = null,
        @SerializedName("baseURL") var baseURL: String? = null,
        @SerializedName("activated") var isActivated: Boolean = false,
        @SerializedName("expired") var isExpired: Boolean = false
)
