/*
 * Declares how a viewer loads and then shows an interstitial ad, with AdvInterstitial bundling the
 * remote config, retailer, flyer and category id a load needs.
 */
package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.remoteconfig.InterstitialRemoteConfigData
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

interface AdvInterstitialHelper {

    fun load(advInterstitial: AdvInterstitial)
    fun showInterstitial()

    data class AdvInterstitial(
        val remoteConfig: InterstitialRemoteConfigData,
        val retailer: Retailer,
        val flyer: Flyer,
        val categoryId: Int
    )
}
