package it.jalvatia.android.ui.viewer.crossell.event

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.sftracker.SessionFragmentLifecycleDelegate
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The cross-sell screen's tracking: its session follows the fragment's visibility, and the exits
 * and payloads are recorded on it.
 */
interface CrossellEventHandler : SessionFragmentLifecycleDelegate {
    fun exitCrossellEvolutionBannerClick()
    fun exitCrossellEvolutionSwipe()
    fun exitViewer(flyerId: Int, title: String?)
    fun onNumberFlyersAvailable(size: Int)
    fun updateSessionPayload(flyer: Flyer, retailer: Retailer?, category: Category?)
}
