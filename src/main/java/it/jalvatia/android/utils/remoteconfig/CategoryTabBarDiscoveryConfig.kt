/*
 * Holds a single isEnabled flag read from JSON, false unless the JSON sets it.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class CategoryTabBarDiscoveryConfig(
    @SerializedName("isEnabled")
    val isEnabled : Boolean = false,
)
