package it.jalvatia.android.ui.preferredretailers.usecases

import com.melretec.core.Country
import com.melretec.core.CountryCodes
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.SfTrackerProvider
import com.melretec.sftracker.dvc.preferredretailers.AddRetailer
import it.jalvatia.android.cmp.usecase.CheckLocalProfilingExistsUseCase
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailersImpl
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailersRepository
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.PreferredRetailerRepository
import it.jalvatia.android.utils.location.LocationProvider
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailerEntity

/**
 * Stores a preferred retailer for the current country, then clears cached preferences, syncs to
 * the API and tracks the add.
 */
class AddPreferredRetailerUseCaseImpl(
    private val repository: PreferredRetailersRepository,
    private val syncPreferredRetailers: SyncPreferredRetailers,
    private val areNotificationEnabled: () -> Boolean,
    private val preferencesPreferredRetailers: PreferencesPreferredRetailers = PreferencesPreferredRetailersImpl(),
    private val location: Country? = LocationProvider.create().country,
    private val checkLocalProfilingExistsUseCase: CheckLocalProfilingExistsUseCase = CheckLocalProfilingExistsUseCase(),
    private val sfTracker: SfTracker = SfTrackerProvider.get()
) : PreferredRetailerRepository {

    /**
     * A missing local profiling record counts as not granted.
     */
    private suspend fun isProfilingGranted(): Boolean =
        checkLocalProfilingExistsUseCase()?.isGranted() ?: false

    private fun clearPreferences() = preferencesPreferredRetailers.clear()

    /**
     * Tracking is sent only with profiling consent, a known country and a non-null slug. Otherwise
     * it is skipped silently.
     */
    private suspend fun sendEvents(retailerSlug: String?) {
        if (isProfilingGranted())
            location?.let { country -> retailerSlug?.let { sfTracker.send(AddRetailer(country, it)) } }
    }

    private suspend fun updatePreferredRetailersToApi() {
        syncPreferredRetailers.sync(true)
    }

    override suspend fun addRetailer(retailerId: Int, retailerSlug: String?): Result<Long> {
        return runCatching {
            val countryCode =
                location?.let { CountryCodes.fromCountry(it) }
            // A non-positive id or a missing country code fails the Result with
            // IllegalArgumentException before anything is stored.
            require(retailerId > 0 && !countryCode.isNullOrEmpty()) { "Retailer id is invalid or CountryCode is null" }
            val notificationEnabled = areNotificationEnabled()
            val preferredRetailer =
                PreferredRetailerEntity(retailerId, countryCode, isNotificationEnabled = notificationEnabled)
            val result = repository.insert(preferredRetailer)
            // Side effects run only after a successful insert. A failed insert is rethrown by
            // getOrThrow and returned as a failure.
            if (result.isSuccess) {
                clearPreferences()
                updatePreferredRetailersToApi()
                sendEvents(retailerSlug)
            }
            result.getOrThrow()
        }
    }
}
