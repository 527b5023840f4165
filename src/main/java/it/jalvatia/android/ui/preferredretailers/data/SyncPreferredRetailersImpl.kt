package it.jalvatia.android.ui.preferredretailers.data

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.preferredretailers.UpdatePreferredRetailersList
import com.melretec.sftracker.dvc.preferredretailers.processor.PreferredRetailer
import it.jalvatia.android.retailer.feature.repository.data.RetailerProvider
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.utils.country.getCountryManager
import kotlinx.coroutines.flow.first

/**
 * The list reaches the backend as the tracked UpdatePreferredRetailersList event, sent from the
 * user's position with the identifier of the screen the change came from. Retailers no longer in
 * the retailers list (so without a slug) are left out. Once sent, the pending-sync flag is set to
 * done; a failure leaves it pending for the next sync.
 */
class SyncPreferredRetailersImpl(
    private val repository: PreferredRetailerRepository,
    private val identifier: () -> ImpressionIdentifier,
    private val countryCode: () -> String? = { getCountryManager().getCountryCodeForCurrentCountry() },
    private val preferences: PreferencesPreferredRetailers = PreferencesPreferredRetailersImpl(),
    private val retailerProvider: RetailerProvider = RetailersRepository.get(),
    private val location: () -> IDCLocation = { PositionCore.getCurrentIdcLocation() },
    private val sfTracker: () -> SFTracker = { SFTrackerProvider.get() }
) : SyncPreferredRetailers {

    override suspend fun sync(force: Boolean) {
        if (!force && preferences.isSyncPreferredRetailersWithAPIDone()) return
        // Without a current country there is no list to send.
        val currentCountryCode = countryCode() ?: return
        runCatching {
            val preferredRetailers = repository.getAllPreferredRetailers(currentCountryCode).first()
                .mapNotNull { preferred ->
                    retailerProvider.getRetailerById(preferred.retailerId)?.slug
                        ?.let { PreferredRetailer(preferred.retailerId, it) }
                }
            val currentLocation = location()
            sfTracker().trackEvent(
                UpdatePreferredRetailersList(
                    latitude = currentLocation.latitude.toFloatOrNull() ?: 0f,
                    longitude = currentLocation.longitude.toFloatOrNull() ?: 0f,
                    utmMedium = identifier(),
                    preferredRetailers = preferredRetailers
                )
            )
        }.onSuccess {
            preferences.setSyncPreferredRetailersWithAPIDone()
        }.onFailure {
            preferences.resetSyncPreferredRetailersWithAPI()
        }
    }
}
