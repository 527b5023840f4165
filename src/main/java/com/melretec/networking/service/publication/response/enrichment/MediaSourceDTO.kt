/*
 * Holds a media source's resourcePath string, or null when the key is missing.
 */
package com.melretec.networking.service.publication.response.enrichment

import com.google.gson.annotations.SerializedName

data class MediaSourceDTO(@SerializedName("resourcePath") var resourcePath: String? = null)
