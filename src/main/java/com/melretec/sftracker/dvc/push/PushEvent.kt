/*
 * Groups push tracking events: a received push's data map, an impression with item and delete
 * counts, and a tap with type and campaign.
 */
package com.melretec.sftracker.dvc.push

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class PushEvent {

    data class TagPushReceived(val data: Map<String, String>) : Event
    /**
     * The counts are var because PushImpressionPayload declares them mutable; PushSession's
     * default conversion copies them in.
     */
    data class Impression(override var itemCount: Int,
                          override var deleteCount: Int,
                          override val origin: ImpressionIdentifier,
                          override val exit: ImpressionIdentifier) : Event,
        PushImpressionPayload, CommonPayload
    data class PushItemTap(val pushType: String, val campaignId: String) : Event

}
