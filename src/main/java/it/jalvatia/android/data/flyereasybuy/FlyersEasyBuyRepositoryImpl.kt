/*
 * Fetches a retailer's easy-buy flyers near a position from FlyerServiceDao and maps them to
 * Flyer. It keeps those that FlyerEasyBuyValidator accepts and puts a FlyerEasyBuyHeader in front
 * of them.
 */
package it.jalvatia.android.data.flyereasybuy

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.flyer.FlyerServiceDao
import it.jalvatia.android.addon.contract.model.FlyerEasyBuyHeader
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.retailer.contract.model.Retailer

class FlyersEasyBuyRepositoryImpl(
    private val flyerServiceDao: FlyerServiceDao,
    private val flyerEasyBuyValidator: FlyerEasyBuyValidator
) : FlyersEasyBuyRepository {

    /**
     * getOrThrow rethrows a failed request to the caller. Filtering happens before the header is
     * added: three fetched flyers with none valid give an empty list, and two valid give three
     * items, the header followed by those two.
     */
    override suspend fun getFlyersEasyBuy(retailer: Retailer, position: LatLng): List<IGenericResource> {
        val flyers = flyerServiceDao
            .getFlyersEasyBuy(retailer.id, position.latitude, position.longitude)
            .getOrThrow()
            .toFlyerList()
            .filter { flyerEasyBuyValidator.isValid(it) }
        // The header is shown only above at least one flyer.
        return if (flyers.isEmpty()) emptyList() else listOf(FlyerEasyBuyHeader()) + flyers
    }
}
