/*
 * Gson-mapped pair of an enable flag and a session offset, defaulting to disabled and 3.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

data class SavingListDiscoveryConfig(
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("sessionOffset")
    val sessionOffset: Int = 3
)
