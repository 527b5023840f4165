package sdk.impl.core.domain.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import sdk.impl.core.domain.prefs.PreferencesStore

/** The icon, colour and channel the host app set (Engage.setNotification*) for the SDK's notifications. */
class NotificationResources(private val context: Context, private val preferences: PreferencesStore) {

    fun smallIcon(): Int = preferences.prefs().getInt(PreferencesStore.KEY_SMALL_ICON, context.applicationInfo.icon)

    fun accentColor(): Int? = preferences.prefs().takeIf { it.contains(PreferencesStore.KEY_ACCENT_COLOR) }
        ?.getInt(PreferencesStore.KEY_ACCENT_COLOR, 0)

    /** The commercial campaigns' channel, made with the name the host app set (its label by default). */
    fun commercialChannelId(): String {
        val nameRes = preferences.prefs().getInt(PreferencesStore.KEY_COMMERCIAL_CHANNEL_NAME, 0)
        val name = if (nameRes != 0) context.getString(nameRes) else context.applicationInfo.loadLabel(context.packageManager)
        context.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel(COMMERCIAL_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT))
        return COMMERCIAL_CHANNEL_ID
    }

    fun context(): Context = context

    private companion object {
        const val COMMERCIAL_CHANNEL_ID = "com.melmerio.sdk.commercial"
    }
}
