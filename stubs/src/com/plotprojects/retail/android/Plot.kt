// Stand-in for the Plot Projects SDK (not available here): Plot starts once its config hook has
// given it a configuration with a public token; then, when a geofence of a campaign is entered
// (trigger: there is no location service here to detect it), it asks the app's filter which
// notifications to show, shows them and broadcasts each one it sent ("<package>.plot.SentNotification").
package com.plotprojects.retail.android

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

object Plot {

    const val EXTRA_CONFIGURATION = "configuration"
    const val EXTRA_NOTIFICATIONS = "notifications"
    private const val CHANNEL_ID = "plot"

    @Volatile
    var configuration: PlotConfiguration? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        val intent = Intent("${context.packageName}.plot.ConfigHook").setPackage(context.packageName)
            .putExtra(EXTRA_CONFIGURATION, PlotConfiguration())
        context.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                configuration = getResultExtras(false)?.getParcelable(EXTRA_CONFIGURATION, PlotConfiguration::class.java)
                    ?.takeIf { !it.getPublicToken().isNullOrEmpty() && it.isEnableOnFirstRun() }
            }
        }, null, Activity.RESULT_OK, null, null)
    }

    @JvmStatic
    fun isEnabled(): Boolean = configuration != null

    /** A geofence of the notifications' campaigns was entered. */
    @JvmStatic
    fun trigger(context: Context, notifications: List<FilterableNotification>) {
        if (!isEnabled()) return
        val intent = Intent("${context.packageName}.plot.FilterNotifications").setPackage(context.packageName)
            .putParcelableArrayListExtra(EXTRA_NOTIFICATIONS, ArrayList(notifications))
        context.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val kept = getResultExtras(false)?.getParcelableArrayList(EXTRA_NOTIFICATIONS, FilterableNotification::class.java)
                    ?: notifications
                kept.forEach { show(context, it) }
            }
        }, null, Activity.RESULT_OK, null, null)
    }

    private fun show(context: Context, notification: FilterableNotification) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val shown = notification.getNotification()
            ?: NotificationCompat.Builder(context, CHANNEL_ID).setContentText(notification.message)
                .setSmallIcon(context.applicationInfo.icon).build()
        manager.notify(notification.id.hashCode(), shown)
        val sent = SentNotification(notification.id, notification.campaignId, notification.message, notification.data)
        context.sendBroadcast(Intent("${context.packageName}.plot.SentNotification").setPackage(context.packageName)
            .putExtra("notification", sent))
    }
}
