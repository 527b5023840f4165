package it.jalvatia.android.ui.preferredretailers.usecases

import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase

/**
 * Removes the retailer of [countryCode], then marks the list as not yet synced and syncs it.
 */
class RemovePreferredRetailerUseCaseImpl(
    private val repository: PreferredRetailerRepository,
    private val syncPreferredRetailers: SyncPreferredRetailers,
    private val countryCode: String?,
    private val preferencesPreferredRetailers: PreferencesPreferredRetailers,
) : RemovePreferredRetailerUseCase {

    override suspend fun invoke(retailerId: Int) {
        // Without a country code there is no row to remove.
        val code = requireNotNull(countryCode?.takeIf { it.isNotEmpty() }) { "CountryCode is null" }
        repository.removePreferredRetailerById(retailerId, code)
        preferencesPreferredRetailers.resetSyncPreferredRetailersWithAPI()
        syncPreferredRetailers.sync(true)
    }
}
