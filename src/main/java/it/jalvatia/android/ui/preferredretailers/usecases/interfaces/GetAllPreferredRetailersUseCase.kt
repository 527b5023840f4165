package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import kotlinx.coroutines.flow.Flow

/**
 * The preferred retailers of the current country and their flyers.
 */
interface GetAllPreferredRetailersUseCase {
    /**
     * Emits the stored preferred retailers again whenever they change.
     */
    operator fun invoke(): Flow<List<PreferredRetailer>>

    /**
     * The flyers of [retailerId] around [latLng]; the failure of the request is in the Result.
     */
    suspend fun getFlyers(retailerId: Int, latLng: LatLng): Result<List<Flyer>>
}
