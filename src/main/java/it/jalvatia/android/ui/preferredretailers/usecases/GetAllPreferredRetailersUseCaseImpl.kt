/*
 * Supplies the view model with stored rows and with each retailer's flyers from the flyer service.
 * The notification flag is masked by the system setting on each emission, so a stored true reads
 * as false while the app may not post notifications. Only copies are returned; nothing is written
 * back to the repository.
 */
package it.jalvatia.android.ui.preferredretailers.usecases

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.flyer.FlyerServiceDao
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * Reads the rows of [countryCode]. A row's notifications count as on only while the app may post
 * notifications. Without a country code there are no rows.
 */
class GetAllPreferredRetailersUseCaseImpl(
    private val repository: PreferredRetailerRepository,
    private val context: () -> Context,
    private val countryCode: String?,
    private val flyerServiceDao: FlyerServiceDao,
) : GetAllPreferredRetailersUseCase {

    override fun invoke(): Flow<List<PreferredRetailer>> {
        val code = countryCode?.takeIf { it.isNotEmpty() } ?: return emptyFlow()
        return repository.getAllPreferredRetailers(code).map { rows ->
            val notificationsAllowed = NotificationManagerCompat.from(context()).areNotificationsEnabled()
            rows.map { it.copy(isNotificationEnabled = it.isNotificationEnabled && notificationsAllowed) }
        }
    }

    /**
     * Asks for at most FLYERS_LIMIT flyers around the point. A failed request stays a failure in
     * the Result, and toFlyerList runs only on success.
     */
    override suspend fun getFlyers(retailerId: Int, latLng: LatLng): Result<List<Flyer>> =
        flyerServiceDao.getFlyersForRetailer(retailerId, latLng.latitude, latLng.longitude, FLYERS_LIMIT)
            .map { it.toFlyerList() }

    private companion object {
        const val FLYERS_LIMIT = 10
    }
}
