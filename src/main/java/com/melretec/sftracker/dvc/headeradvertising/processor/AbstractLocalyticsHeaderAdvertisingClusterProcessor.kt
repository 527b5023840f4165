/*
 * A subclass supplies one handler for each of the four header advertising variants; the final
 * process picks the handler by the event's runtime type, so subclasses cannot change the routing.
 */
package com.melretec.sftracker.dvc.headeradvertising.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.headeradvertising.HeaderAdvertisingEvent

/**
 * Dispatches HeaderAdvertisingEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractLocalyticsHeaderAdvertisingClusterProcessor : ClusterProcessor {

    /**
     * The when is a statement over Event, not over the sealed type, so it needs no else branch and
     * unmatched events pass silently; a new HeaderAdvertisingEvent variant would reach no handler
     * until a branch is added here.
     */
    final override fun process(event: Event) {
        when (event) {
            is HeaderAdvertisingEvent.CampaignClick -> processHeaderAdvertisingCampaignClick(event)
            is HeaderAdvertisingEvent.CampaignImpression -> processHeaderAdvertisingCampaignImpression(event)
            is HeaderAdvertisingEvent.Click -> processHeaderAdvertisingClick(event)
            is HeaderAdvertisingEvent.Impression -> processHeaderAdvertisingImpression(event)
        }
    }

    abstract fun processHeaderAdvertisingCampaignClick(event: HeaderAdvertisingEvent.CampaignClick)

    abstract fun processHeaderAdvertisingCampaignImpression(event: HeaderAdvertisingEvent.CampaignImpression)

    abstract fun processHeaderAdvertisingClick(event: HeaderAdvertisingEvent.Click)

    abstract fun processHeaderAdvertisingImpression(event: HeaderAdvertisingEvent.Impression)
}
