// Stand-in for the Plot Projects SDK (not available here): the base of the app's notification filter,
// which Plot reaches by an ordered broadcast ("<package>.plot.FilterNotifications") carrying the
// notifications it is about to show; the filtered list goes back as the broadcast's result.
package com.plotprojects.retail.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class NotificationFilterBroadcastReceiver : BroadcastReceiver() {

    lateinit var context: Context
        private set

    abstract fun filterNotifications(unfilteredNotificationsList: MutableList<FilterableNotification>): MutableList<FilterableNotification>?

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        val notifications = intent.getParcelableArrayListExtra(Plot.EXTRA_NOTIFICATIONS, FilterableNotification::class.java) ?: return
        val filtered = filterNotifications(notifications) ?: notifications
        setResultExtras(Bundle().apply { putParcelableArrayList(Plot.EXTRA_NOTIFICATIONS, ArrayList(filtered)) })
    }
}
