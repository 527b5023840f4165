/*
 * Data-only events for the web flyer screen, all under the sealed FlyerWebViewEvent so a when over
 * them can be exhaustive; Action is built and tracked by FlyerWebViewSession.
 */
package com.melretec.sftracker.dvc.flyerwebview

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

/**
 * Events of the web flyer screen: its open, the retailer details and cross-sell opened from it,
 * and the user's other actions on it.
 */
sealed class FlyerWebViewEvent : Event {

    /**
     * Flyer, retailer and category ids are required; download URI, push job id, sort order and
     * coordinates may be null.
     */
    data class Open(
        val flyerId: Int,
        val flyerType: String,
        val retailerId: Int,
        val categoryId: Int,
        val downloadUri: String?,
        val source: ImpressionIdentifier,
        val pushApiJobId: String?,
        val isFirstFlyerOpen: Boolean,
        val sortOrder: String?,
        val latitude: Double?,
        val longitude: Double?,
    ) : FlyerWebViewEvent()

    data class RetailerDetails(
        val flyerId: Int,
        val sessionId: String,
        val retailerId: Int,
        val latitude: Double?,
        val longitude: Double?,
    ) : FlyerWebViewEvent()

    data class CrossSellOpen(val flyerId: Int, val sessionUUID: String) : FlyerWebViewEvent()

    /**
     * The context fields are nullable because FlyerWebViewSession copies whatever its setters last
     * stored, which stays null until set; only isNext and action always carry a value.
     */
    data class Action(
        val flyerId: Int?,
        val flyerType: String?,
        val isNext: Boolean,
        val categoryId: Int?,
        val categoryName: String?,
        val retailerId: Int?,
        val retailerName: String?,
        val action: ImpressionIdentifier,
    ) : FlyerWebViewEvent()
}
