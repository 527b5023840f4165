/*
 * Declares the banner ad operations a flyer viewer calls, including lifecycle forwarding, with
 * AdvBanner pairing the retailer and flyer to load for.
 */
package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

interface AdvBannerHelper {

    fun load(advBanner: AdvBanner)
    fun setInCrossellAndShowIfPossible(inCrossSell: Boolean)
    fun hideBanner()

    fun onPause()
    fun onResume()
    fun onDestroy()
    data class AdvBanner(val retailer: Retailer, val flyer: Flyer)
}
