/*
 * Single-field config read by Gson from max_count, defaulting to 0.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class ViewerDiscoveryConfig(
    @SerializedName("max_count")
    val maxCount: Int = 0
)
