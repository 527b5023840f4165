/*
 * Turns each of the four header-advertising event kinds into one Localytics tag through the
 * injected adapter, and keeps no state between calls. Campaign clicks and impressions also send
 * the event's campaignId under "Advertiser Campaign", while plain clicks and impressions send only
 * Origin and Type. Origin comes from the event identifier through getLocalyticsNameOrDefault, and
 * Type is always the same literal.
 */
package com.melretec.sftracker.dvc.headeradvertising.processor

import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.base.session.getLocalyticsNameOrDefault
import com.melretec.sftracker.dvc.headeradvertising.HeaderAdvertisingEvent

class LocalyticsHeaderAdvertisingClusterProcessor(val localyticsAdapter: LocalyticsAdapter) : AbstractLocalyticsHeaderAdvertisingClusterProcessor(){

    companion object;

    /**
     * Builds the same three-key map as processHeaderAdvertisingCampaignImpression, so the two tags
     * differ only in their names.
     */
    override fun processHeaderAdvertisingCampaignClick(event: HeaderAdvertisingEvent.CampaignClick) {
        localyticsAdapter.tagEvent(
            "Cmp Clicked",
            mapOf(
                "Origin" to event.identifier.getLocalyticsNameOrDefault(),
                "Type" to "dfp",
                "Advertiser Campaign" to event.campaignId
            )
        )
    }

    override fun processHeaderAdvertisingCampaignImpression(event: HeaderAdvertisingEvent.CampaignImpression) {
        localyticsAdapter.tagEvent(
            "Cmp Shown",
            mapOf(
                "Origin" to event.identifier.getLocalyticsNameOrDefault(),
                "Type" to "dfp",
                "Advertiser Campaign" to event.campaignId
            )
        )
    }

    /**
     * Unlike the campaign variants, this sends no campaign key, so the map has two entries.
     */
    override fun processHeaderAdvertisingClick(event: HeaderAdvertisingEvent.Click) {
        localyticsAdapter.tagEvent(
            "Ad Clicked",
            mapOf(
                "Origin" to event.identifier.getLocalyticsNameOrDefault(),
                "Type" to "dfp"
            )
        )
    }

    override fun processHeaderAdvertisingImpression(event: HeaderAdvertisingEvent.Impression) {
        localyticsAdapter.tagEvent(
            "Ad Shown",
            mapOf(
                "Origin" to event.identifier.getLocalyticsNameOrDefault(),
                "Type" to "dfp"
            )
        )
    }
}
