/*
 * Lets the Compose screen pass flyer, retailer, leave-review and shopping-alert taps to its host.
 * onLeaveReview also hands over an updater that the host calls to record the FEEDBACK dismissal.
 */
package it.jalvatia.android.ui.preferredretailers.compose

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The navigation the preferred retailers screen asks its host for.
 */
interface PreferredRetailersScreenListener {
    fun onFlyerClick(flyer: Flyer)
    fun onRetailerClick(retailer: Retailer)
    fun onLeaveReview(viewerPreferencesUpdater: ViewerPreferencesUpdater)
    fun onShoppingAlertClick()
}
