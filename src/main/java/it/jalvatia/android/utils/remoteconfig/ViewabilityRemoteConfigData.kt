/*
 * Carries viewability settings, mapped by Gson from the serialized JSON keys.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so an empty instance keeps viewability off.
 */
data class ViewabilityRemoteConfigData(
    @SerializedName(value = "viewability_on")
    val viewabilityOn: Boolean = false,
    @SerializedName(value = "viewability_visible_percentage")
    val viewabilityPercentage: Float = 0.5F,
    @SerializedName(value = "viewability_required_time")
    val viewabilityTime: Long = 1_000
)
