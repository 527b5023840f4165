package sdk.impl.core.domain.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.melmerio.logstreamer.SFTimber

/**
 * Builds the system notification of [settings] on the commercial channel; tapping it opens its
 * deeplink, or the host app when there is none. Null when there is no message to show.
 */
class SystemNotificationBuilder(
    private val settings: NotificationSettings,
    private val largeIcon: Bitmap?,
    private val resources: NotificationResources,
    private val logger: SFTimber,
) {
    fun build(): Notification? {
        val message = settings.message()?.takeIf { it.isNotBlank() } ?: run {
            logger.w("notification without message -> not built")
            return null
        }
        val context = resources.context()
        val intent = settings.deeplink()?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, resources.commercialChannelId())
            .setSmallIcon(resources.smallIcon())
            .setContentText(message)
            .setLargeIcon(largeIcon)
            .setAutoCancel(true)
        resources.accentColor()?.let { builder.setColor(it) }
        intent?.let { builder.setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)) }
        return builder.build()
    }
}
