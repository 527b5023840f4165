package com.melmerio.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The SDK's configuration as its backend serves it: whether Plot proximity campaigns run, whether
 * their notifications may be delivered, and Plot's settings.
 */
data class Configuration(
    @SerializedName("plotProjectEnabled") val isPlotProjectEnabled: Boolean,
    @SerializedName("allowNotificationDelivery") val isAllowNotificationDelivery: Boolean,
    @SerializedName("plotProject") val plotProject: PlotProject?,
) {
    data class PlotProject(
        @SerializedName("publicToken") val publicToken: String,
        @SerializedName("enableOnFirstRun") val isEnableOnFirstRun: Boolean,
        @SerializedName("debug") val isDebug: Boolean,
    )
}
