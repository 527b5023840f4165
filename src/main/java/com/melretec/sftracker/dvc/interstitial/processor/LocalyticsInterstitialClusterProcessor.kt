/*
 * Reports interstitial impressions and clicks to Localytics through the injected adapter, one
 * tagged event per call. Both handlers build the same attribute map of origin name, the literal
 * type and the campaign id, and pass it through removeNullValues before tagging.
 */
package com.melretec.sftracker.dvc.interstitial.processor

import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.base.session.getLocalyticsNameOrDefault
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.interstitial.InterstitialEvent

class LocalyticsInterstitialClusterProcessor(val localyticsAdapter: LocalyticsAdapter) :
    AbstractLocalyticsInterstitialClusterProcessor() {

    /**
     * Sends the event name Cmp Interstitial Shown, and the origin comes from the identifier's
     * getLocalyticsNameOrDefault result.
     */
    override fun processInterstitialImpression(event: InterstitialEvent.Impression) {
        localyticsAdapter.tagEvent(
            "Cmp Interstitial Shown", mapOf(
                "Origin" to event.identifier.getLocalyticsNameOrDefault(),
                "Type" to "interstitial",
                "Advertiser Campaign" to event.campaignId
            ).removeNullValues()
        )
    }

    /**
     * Differs from the impression handler only in the event name.
     */
    override fun processInterstitialClick(event: InterstitialEvent.Click) {
        localyticsAdapter.tagEvent(
            "Cmp Interstitial Clicked", mapOf(
                "Origin" to event.identifier.getLocalyticsNameOrDefault(),
                "Type" to "interstitial",
                "Advertiser Campaign" to event.campaignId
            ).removeNullValues()
        )
    }

    companion object
}
