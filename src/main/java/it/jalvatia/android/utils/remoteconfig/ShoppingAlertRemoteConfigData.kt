/*
 * Internal Gson-mapped flag read from the JSON key enabled, false by default.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName

internal data class ShoppingAlertRemoteConfigData(
    @SerializedName("enabled")
    val isEnabled: Boolean = false
)
