/*
 * Gson model with max_count and session_offset, both zero unless the JSON sets them.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class FineLocationLandingConfig(
        @SerializedName("max_count")
        val maxCount: Int = 0,
        @SerializedName("session_offset")
        val sessionOffset: Int = 0
)
