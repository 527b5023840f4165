package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository

/**
 * The notification permission as the onboarding asks for it.
 */
interface AskPermissionRepository {
    /** Reads, when invoked, whether the app may post notifications. */
    fun hasNotificationPermission(): () -> Boolean
    /** Whether this Android version asks the user for the notification permission (13+). */
    fun isAndroidVersionNeedPermission(): Boolean
    fun setUserChooseRetailersIsDone()
    fun setUserNotificationRequestIsDone()
    /** Whether the user was already asked for the notification permission. */
    fun userSeenPermissionNotificationView(): Boolean
}
