package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

/**
 * Whether the app may post notifications, read on each call.
 */
interface NotificationEnabledCheckerUseCase {
    operator fun invoke(): Boolean
}
