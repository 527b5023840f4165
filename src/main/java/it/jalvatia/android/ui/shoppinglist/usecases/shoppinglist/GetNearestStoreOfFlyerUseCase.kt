package it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist

import com.melretec.location.position.LocationHandler
import it.jalvatia.android.data.mapper.toStore
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.utils.location.getLocationHandler

/**
 * Finds the flyer's retailer, then the nearest store of that retailer among the nearest stores of
 * its category around the current position. Fails without a position, a known retailer or a store.
 */
class GetNearestStoreOfFlyerUseCase(
    private val locationHandler: LocationHandler = getLocationHandler(),
    private val retailersRepository: RetailersRepository = RetailersRepository.get()
) : GetNearestStoreUseCase {

    override suspend fun getNearestStore(flyerId: Int): Result<Store> = runCatching {
        val apiOrchestration = ApiOrchestratorProvider.apiOrchestration
        val flyer = apiOrchestration.flyerServiceDao.getFlyer(flyerId).getOrThrow()
        val retailer = retailersRepository.getRetailerById(flyer.retailerId)
            ?: throw NoSuchElementException("Unknown retailer ${flyer.retailerId}")
        val position = locationHandler.getCurrentPosition()
        val latitude = position?.lat ?: throw IllegalStateException("No position")
        val longitude = position.lng ?: throw IllegalStateException("No position")
        apiOrchestration.storeServiceCoroutinesDao
            .getStoresNearestForCategory(retailer.categoryId, latitude, longitude)
            .getOrThrow()
            .first { it.retailerId == flyer.retailerId }
            .toStore()
    }
}
