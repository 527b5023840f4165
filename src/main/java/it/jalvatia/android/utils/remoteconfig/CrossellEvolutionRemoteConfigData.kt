/*
 * Gson model of the crossell evolution flag, off by default.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class CrossellEvolutionRemoteConfigData(
    @SerializedName("enabled")
    val isEnabled: Boolean = false
)
