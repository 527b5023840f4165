/*
 * Gives the onboarding a retailer's logo address by passing the retailer to
 * DCApiHelper.getEndpointForRetailerImage and returning its result, which may be null.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data

import android.content.Context
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository

class GetLogoForRetailerRepositoryImpl(private val context: Context) : GetLogoForRetailerRepository {
    override fun getLogoUrl(retailer: Retailer): String? = DCApiHelper.getEndpointForRetailerImage(retailer)
}
