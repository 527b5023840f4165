/*
 * Gson maps a descriptor's bundlePart and bundlePath strings into this class, and either one stays
 * null when its key is absent.
 */
package com.melretec.networking.service.publication.response

import com.google.gson.annotations.SerializedName

data class DescriptorDTO(@SerializedName("bundlePart") var bundlePart: String? = null,
                         @SerializedName("bundlePath") var bundlePath: String? = null)
