/*
 * Answers the onboarding's permission questions. The notification state comes live from the system
 * and the version check from the platform level, while the two done flags are written to one
 * private preferences file.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.melretec.common.utils.supportsTiramisu
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.AskPermissionRepository

/**
 * Keeps the onboarding answers in the app's shared preferences.
 */
class AskPermissionRepositoryImpl(private val context: Context) : AskPermissionRepository {

    /**
     * Opened on first use, so building the repository does not touch storage.
     */
    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /**
     * Returns a function instead of a value, so each call of that function reads the current
     * system setting.
     */
    override fun hasNotificationPermission(): () -> Boolean =
        { NotificationManagerCompat.from(context).areNotificationsEnabled() }

    override fun isAndroidVersionNeedPermission(): Boolean = supportsTiramisu()

    override fun setUserChooseRetailersIsDone() {
        preferences.edit().putBoolean(KEY_CHOOSE_RETAILERS_DONE, true).apply()
    }

    override fun setUserNotificationRequestIsDone() {
        preferences.edit().putBoolean(KEY_NOTIFICATION_REQUEST_DONE, true).apply()
    }

    /**
     * False until setUserNotificationRequestIsDone has run.
     */
    override fun userSeenPermissionNotificationView(): Boolean =
        preferences.getBoolean(KEY_NOTIFICATION_REQUEST_DONE, false)

    private companion object {
        const val PREFERENCES_NAME = "onboarding_preferred_retailers"
        const val KEY_CHOOSE_RETAILERS_DONE = "choose_retailers_done"
        const val KEY_NOTIFICATION_REQUEST_DONE = "notification_request_done"
    }
}
