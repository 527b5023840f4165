package it.jalvatia.android.analytics.plot.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON data of a proximity notification shared by the Engage SDK (extra "EXTRA_DATA").
 *
 * @property deeplink deep link opened on tap, may be missing
 * @property imageUrl url of the image shown in the notification, may be missing
 */
@Keep
data class NotificationDTO(
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("image") val imageUrl: String?
)
