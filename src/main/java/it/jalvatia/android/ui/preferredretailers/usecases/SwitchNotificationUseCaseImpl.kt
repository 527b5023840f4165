/*
 * runCatching wraps all three steps, so a throw from any of them comes back as a failed Result
 * instead of reaching the caller. Steps already done are not undone; for example, if the sync
 * throws, the new state stays stored.
 */
package it.jalvatia.android.ui.preferredretailers.usecases

import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.SwitchNotificationUseCase

/**
 * Stores the new notification state, then marks the list as not yet synced and syncs it.
 */
class SwitchNotificationUseCaseImpl(
    private val repository: PreferredRetailerRepository,
    private val syncPreferredRetailers: SyncPreferredRetailers,
    private val preferencesPreferredRetailers: PreferencesPreferredRetailers,
) : SwitchNotificationUseCase {

    override suspend fun invoke(idFromDb: Long, isEnabled: Boolean): Result<Unit> = runCatching {
        repository.switchNotification(idFromDb, isEnabled)
        preferencesPreferredRetailers.resetSyncPreferredRetailersWithAPI()
        syncPreferredRetailers.sync(true)
    }
}
