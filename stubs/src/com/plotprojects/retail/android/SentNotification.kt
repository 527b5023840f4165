// Stand-in for the Plot Projects SDK (not available here): a notification Plot has shown.
package com.plotprojects.retail.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SentNotification(
    val id: String,
    val campaignId: String?,
    val message: String,
    val data: String?,
) : Parcelable {
    override fun toString(): String = "SentNotification(id=$id, campaignId=$campaignId, data=$data)"
}
