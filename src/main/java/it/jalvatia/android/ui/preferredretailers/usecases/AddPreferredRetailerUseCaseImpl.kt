/*
 * Validates the retailer id and country code, then stores a preferred-retailer entity carrying the
 * current notification setting. Only a successful store triggers the sync-flag reset, the API sync
 * and the tracking event, in that order. Any exception along the way comes back as a failed Result
 * rather than propagating.
 */
package it.jalvatia.android.ui.preferredretailers.usecases

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.melretec.core.Country
import com.melretec.core.getCountry
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.SfTrackerProvider
import com.melretec.sftracker.dvc.preferredretailers.AddRetailer
import it.jalvatia.android.cmp.usecase.CheckLocalProfilingExistsUseCase
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailersImpl
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailerEntity

/**
 * Stores a preferred retailer for the current country, then marks the list as not yet synced,
 * syncs it to the API and tracks the add.
 */
class AddPreferredRetailerUseCaseImpl(
    private val repository: PreferredRetailerRepository,
    private val syncPreferredRetailers: SyncPreferredRetailers,
    private val context: () -> Context,
    private val preferencesPreferredRetailers: PreferencesPreferredRetailers = PreferencesPreferredRetailersImpl(),
    private val countryCode: String?,
    private val checkLocalProfilingExistsUseCase: CheckLocalProfilingExistsUseCase = CheckLocalProfilingExistsUseCase(),
    private val sfTracker: SfTracker = SfTrackerProvider.get()
) : AddPreferredRetailerUseCase {

    /**
     * Resolved once at construction. A null or empty countryCode leaves it null, which later
     * suppresses the tracking event.
     */
    private val location: Country? = countryCode?.takeIf { it.isNotEmpty() }?.getCountry

    private fun areNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(context()).areNotificationsEnabled()

    /**
     * A null profiling record counts as not granted.
     */
    private suspend fun isProfilingGranted(): Boolean =
        checkLocalProfilingExistsUseCase()?.isGranted() ?: false

    private fun clearPreferences() = preferencesPreferredRetailers.resetSyncPreferredRetailersWithAPI()

    private suspend fun sendEvents(retailerSlug: String?) {
        if (isProfilingGranted())
            // The event goes out only when profiling is granted and both the country and the slug
            // are non-null.
            location?.let { country -> retailerSlug?.let { sfTracker.send(AddRetailer(country, it)) } }
    }

    private suspend fun updatePreferredRetailersToApi() {
        syncPreferredRetailers.sync(true)
    }

    override suspend fun addRetailer(retailerId: Int, retailerSlug: String?): Result<Long> {
        return runCatching {
            // A failed check throws IllegalArgumentException before anything is stored, and the
            // outer runCatching returns it as a failure; for example, retailerId 0 fails here.
            require(retailerId > 0 && !countryCode.isNullOrEmpty()) { "Retailer id is invalid or CountryCode is null" }
            val notificationEnabled = areNotificationEnabled()
            val preferredRetailer =
                PreferredRetailerEntity(retailerId, countryCode, isNotificationEnabled = notificationEnabled)
            // checkNotNull turns a null repository result into an IllegalStateException, so null
            // results and thrown errors both become a failed result.
            val result = runCatching { checkNotNull(repository.addPreferredRetailer(preferredRetailer)) }
            // If any follow-up step throws, the outer result fails even though the retailer is
            // already stored.
            if (result.isSuccess) {
                clearPreferences()
                updatePreferredRetailersToApi()
                sendEvents(retailerSlug)
            }
            // Rethrows a store failure for the outer runCatching, or returns the repository's Long
            // on success.
            result.getOrThrow()
        }
    }
}
