package it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.flyer.response.FlyerDTO
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Asks the flyer service for the cross-sell of a flyer. The A/B tests choose the request: the M2
 * variant personalises by muid over all categories, the first one by muid only, otherwise (or
 * without a muid) the plain request. A failed request gives an empty list.
 */
class FlyerCrossellRepositoryImpl(
    private val crossSellPersonalizedABTest: CrossSellPersonalizedABTest,
    private val crossSellPersonalizedABTestM2: CrossSellPersonalizedABTestM2,
    private val apiOrchestration: ApiOrchestration,
) : FlyerCrossellRepository {

    override suspend fun getFlyersCrossSell(flyer: Flyer, latLng: LatLng): List<Flyer> {
        val flyerServiceDao = apiOrchestration.flyerServiceDao
        val muid = apiOrchestration.getMuidForCurrentCountry()
        val result: Result<List<FlyerDTO>> = when {
            muid.isNullOrEmpty() ->
                flyerServiceDao.getFlyerCrossell(flyer.id, latLng.latitude, latLng.longitude, LIMIT)
            crossSellPersonalizedABTestM2.isEnabled() ->
                flyerServiceDao.getFlyerCrossellByMuidAndAllCategories(flyer.id, latLng.latitude, latLng.longitude, LIMIT, muid)
            crossSellPersonalizedABTest.isEnabled() ->
                flyerServiceDao.getFlyerCrossellByMuid(flyer.id, latLng.latitude, latLng.longitude, LIMIT, muid)
            else ->
                flyerServiceDao.getFlyerCrossell(flyer.id, latLng.latitude, latLng.longitude, LIMIT)
        }
        return result.getOrDefault(emptyList()).toFlyerList()
    }

    private companion object {
        const val LIMIT = 20
    }
}
