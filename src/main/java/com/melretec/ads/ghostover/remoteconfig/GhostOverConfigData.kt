/*
 * Holds the GhostOver settings read from JSON, where missing fields mean disabled and no tags.
 */
package com.melretec.ads.ghostover.remoteconfig

import com.google.gson.annotations.SerializedName

data class GhostOverConfigData(
    @SerializedName("ghostover_enabled")
    val ghostoverEnabled: Boolean = false,
    @SerializedName("ghostover_tags")
    val tags: List<String>? = null
)
