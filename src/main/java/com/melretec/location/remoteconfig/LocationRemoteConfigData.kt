package com.melretec.location.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * The accuracy, in meters, up to which a manual position counts as accurate for the location
 * warning; 0 (absent) means none does.
 */
data class LocationRemoteConfigData(
    @SerializedName("max_accuracy_warning")
    val maxAccuracyWarning: Int = 0
)
