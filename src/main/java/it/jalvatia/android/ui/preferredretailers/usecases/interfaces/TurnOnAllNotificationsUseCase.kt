package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

/**
 * Turns on the notifications of every preferred retailer of the current country.
 */
interface TurnOnAllNotificationsUseCase {
    suspend operator fun invoke(): Result<Unit>
}
