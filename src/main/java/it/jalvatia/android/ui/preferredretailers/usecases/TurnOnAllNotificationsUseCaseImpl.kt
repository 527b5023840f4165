package it.jalvatia.android.ui.preferredretailers.usecases

import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.TurnOnAllNotificationsUseCase

/**
 * Turns on every row of the current country; only after that succeeds is the list marked as not
 * yet synced and synced.
 */
class TurnOnAllNotificationsUseCaseImpl(
    private val repository: PreferredRetailerRepository,
    private val syncPreferredRetailers: SyncPreferredRetailers,
    private val countryCode: () -> String?,
    private val preferencesPreferredRetailers: PreferencesPreferredRetailers,
) : TurnOnAllNotificationsUseCase {

    override suspend fun invoke(): Result<Unit> = runCatching {
        val code = requireNotNull(countryCode()?.takeIf { it.isNotEmpty() }) { "CountryCode is null" }
        repository.turnOnAllNotifications(code).getOrThrow()
        preferencesPreferredRetailers.resetSyncPreferredRetailersWithAPI()
        syncPreferredRetailers.sync(true)
    }
}
