package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.ApiOrchestration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.data.mapper.AddonMapper
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcher
import it.jalvatia.android.ui.mainscreen.addons.AddonsPositionLogic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The content of a retailer page: the retailer's flyers near a position and its addons.
 */
class RetailerContentRepository @AssistedInject constructor(
    @Assisted private val homeAdvertiseRequestProvider: AllAddonsRequestDispatcher,
    private val addonsPositionLogic: AddonsPositionLogic,
    private val apiOrchestration: ApiOrchestration,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Emits the flyers once, with the items of the retailer's addons (its shopping playlists, ...)
     * placed among them; a failed flyers request ends the flow with its error, a failed addons
     * request leaves the flyers alone.
     */
    fun fetchContent(retailer: Retailer, position: LatLng): Flow<List<IGenericResource>> = flow<List<IGenericResource>> {
        val flyers = apiOrchestration.flyerServiceDao
            .getFlyersForRetailer(retailer.id, position.latitude, position.longitude, FLYERS_LIMIT)
            .mapCatching { it.toFlyerList() }
            .getOrThrow()
        val addons = AddonMapper.toAddonList(
            apiOrchestration.addonServiceDao.getAddonsForRetailer(retailer.id).getOrDefault(emptyList())
        )
        emit(addonsPositionLogic.place(flyers, homeAdvertiseRequestProvider.fetchAddonResources(addons, null, position)))
    }.flowOn(dispatcher)

    @AssistedFactory
    interface RetailerContentRepositoryImplFactory {
        fun create(homeAdvertiseRequestProvider: AllAddonsRequestDispatcher): RetailerContentRepository
    }

    private companion object {
        const val FLYERS_LIMIT = 100
    }
}
