/*
 * Wraps one MediaSourceDTO under the JSON key mediaSource, or null when absent.
 */
package com.melretec.networking.service.publication.response.enrichment

import com.google.gson.annotations.SerializedName

data class MediaDescriptorDTO(@SerializedName("mediaSource") var mediaSource: MediaSourceDTO? = null)
