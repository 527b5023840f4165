/*
 * Plain data events for header banner impressions and clicks; the sealed parent does not implement
 * Event, so each variant implements it itself to be accepted wherever an Event is taken.
 */
package com.melretec.sftracker.dvc.headeradvertising

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

/**
 * Header ad banners; the campaign variants name the advertiser campaign.
 */
sealed class HeaderAdvertisingEvent {
    data class Impression(val identifier: ImpressionIdentifier) : Event
    data class Click(val identifier: ImpressionIdentifier) : Event
    data class CampaignImpression(val identifier: ImpressionIdentifier, val campaignId: String) : Event
    data class CampaignClick(val identifier: ImpressionIdentifier, val campaignId: String) : Event
}
