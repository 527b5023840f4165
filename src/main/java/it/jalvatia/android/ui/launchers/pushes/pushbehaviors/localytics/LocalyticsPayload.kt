/*
 * Gson target for the JSON held under the Localytics payload key; only its "ca" field is read, as
 * a nullable campaign id.
 */
package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.localytics

import com.google.gson.annotations.SerializedName

data class LocalyticsPayload(
        @SerializedName("ca")
        val campaignId: Int? = null
)
