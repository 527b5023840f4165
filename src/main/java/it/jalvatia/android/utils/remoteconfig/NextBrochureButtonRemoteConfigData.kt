/*
 * Gson-mapped flags for the next-brochure button, both false unless the JSON sets them.
 */
package it.jalvatia.android.utils.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson's reflection-based
 * parsing depends on.
 */
@Keep
data class NextBrochureButtonRemoteConfigData(
    @SerializedName("shimmer_enabled")
    val shimmerEnabled: Boolean = false,
    @SerializedName("tooltip_enabled")
    val tooltipEnabled: Boolean = false
)
