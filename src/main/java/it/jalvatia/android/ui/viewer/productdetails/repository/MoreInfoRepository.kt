package it.jalvatia.android.ui.viewer.productdetails.repository

import it.jalvatia.android.retailer.contract.model.MoreInfoValue

/**
 * The "more info" box of a retailer, shown in its store details and in the product details.
 */
interface MoreInfoRepository {
    /**
     * @param retailerId the retailer whose box is asked for
     * @param phone the phone of the store the box is shown for; the box's call button calls it
     */
    suspend fun fetchMoreInfo(retailerId: Int, phone: String?): MoreInfoValue
}
