package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

/**
 * Turns the notifications of one stored preferred retailer on or off.
 */
interface SwitchNotificationUseCase {
    /**
     * [idFromDb] is the row id of the PreferredRetailer, not the retailer id.
     */
    suspend operator fun invoke(idFromDb: Long, isEnabled: Boolean): Result<Unit>
}
