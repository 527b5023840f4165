package it.jalvatia.android.retailer.feature.repository.data

import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * Looks retailers up by id; null when the id is unknown.
 */
interface RetailerProvider {
    fun getRetailerById(id: Int): Retailer?
}
