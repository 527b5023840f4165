package it.jalvatia.android.retailer.contract.router

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store

/**
 * Opens the retailer details sheet.
 */
interface RetailerRouter {

    /**
     * Opens the retailer given, or else the retailer of the store. With no tab given, store cards
     * open on the second tab and everything else on the first.
     */
    fun openRetailer(store: Store?, source: ImpressionIdentifier, tabToOpen: Int? = null, retailer: Retailer? = null)

    fun openRetailerByFlyer(flyerId: Int, retailer: Retailer, source: ImpressionIdentifier)
}
