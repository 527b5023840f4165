/*
 * Gson model for the tagging config: JSON "enabled" maps to isEnabled, false by default.
 */
package it.jalvatia.android.handler.tagging

import com.google.gson.annotations.SerializedName

internal data class TaggingRemoteConfigData(
    @SerializedName("enabled")
    val isEnabled: Boolean = false
)
