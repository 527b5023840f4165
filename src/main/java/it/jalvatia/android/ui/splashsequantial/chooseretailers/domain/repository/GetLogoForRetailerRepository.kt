package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository

import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * The address of a retailer's logo.
 */
interface GetLogoForRetailerRepository {
    fun getLogoUrl(retailer: Retailer): String?
}
