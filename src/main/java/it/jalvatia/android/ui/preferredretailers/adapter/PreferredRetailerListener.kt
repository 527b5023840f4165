package it.jalvatia.android.ui.preferredretailers.adapter

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The taps of the preferred retailers list: a flyer, a retailer header, a retailer's heart, a
 * retailer's notification button.
 */
interface PreferredRetailerListener {
    fun onTapFlyer(flyer: Flyer)
    fun onTapRetailer(retailer: Retailer)
    fun onTapHeartRetailer(retailerId: Int, retailerName: String?)
    fun onTapNotification(retailerId: Int, isEnabled: Boolean)
}
