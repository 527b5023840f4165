/*
 * Gson model for fb_login: disabled by default, with max_count, session_frequency and
 * session_offset each defaulting to 3.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class FacebookRemoteConfigData(
        @SerializedName("enabled")
        val isEnabled: Boolean = false,
        @SerializedName("max_count")
        val maxCount: Int = 3,
        @SerializedName("session_frequency")
        val sessionFrequency: Int = 3,
        @SerializedName("session_offset")
        val sessionOffset: Int = 3
)
