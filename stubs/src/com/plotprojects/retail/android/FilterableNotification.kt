// Stand-in for the Plot Projects SDK (not available here): a geofence notification that the app's
// filter receiver may keep, drop or replace with its own Notification.
package com.plotprojects.retail.android

import android.app.Notification
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterableNotification(
    val id: String,
    val campaignId: String?,
    val message: String,
    val data: String?,
    private var shown: Notification? = null,
) : Parcelable {

    fun setNotification(notification: Notification) {
        shown = notification
    }

    fun getNotification(): Notification? = shown

    override fun toString(): String = "FilterableNotification(id=$id, campaignId=$campaignId, message=$message, data=$data)"
}
