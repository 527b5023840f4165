package it.jalvatia.android.data.flyereasybuy

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * The easy-buy flyers of a retailer near a position, ready for the retailer page's list.
 */
interface FlyersEasyBuyRepository {

    /**
     * The header followed by the valid easy-buy flyers; empty when there are none. A failed
     * request throws.
     */
    suspend fun getFlyersEasyBuy(retailer: Retailer, position: LatLng): List<IGenericResource>
}
