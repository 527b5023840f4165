package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase

interface AskPermissionNotificationUseCase {
    /** The system dialog can still ask for the notification permission. */
    fun needToAsk(): Boolean
    /** Notifications are off and only the system settings can turn them on. */
    fun needToAskFromSettings(): Boolean
}
