package com.melretec.sftracker.dvc.interstitial

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

/**
 * Interstitial ads; campaignId is the campaign the ad reported, if any.
 */
sealed class InterstitialEvent {
    data class Impression(val identifier: ImpressionIdentifier, val campaignId: String?) : Event
    data class Click(val identifier: ImpressionIdentifier, val campaignId: String?) : Event
}
