/*
 * Defines the viewer events as data classes. The three flyer lifecycle events share the
 * SplunkFlyerViewed fields, so extractSplunkFlyerViewed can build flyer-view parameters from any
 * of them, while MemoCreate carries only a flyer id and names and cannot be passed to it.
 */
package com.melretec.sftracker.dvc.viewer

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.shared.SplunkFlyerViewed

/**
 * Flyer viewer events: open, browse (page change) and close of a flyer, and a memo created from
 * it.
 */
sealed class ViewerEvent {

    /**
     * Beyond the shared fields, it adds slugs, revenue, a referrer and the
     * needToTrackFirstFlyerOpen flag, none of which the shared extractor reads.
     */
    data class FlyerOpen(
        override val flyerId: Int,
        override val flyerPage: Int,
        override val retailerId: Int?,
        override val categoryId: Int?,
        override val latitude: Double?,
        override val longitude: Double?,
        override val utmMedium: ImpressionIdentifier,
        override val utmSource: String?,
        override val timestamp: Long,
        val retailerSlug: String?,
        val categorySlug: String?,
        val flyerRevenue: Float,
        val needToTrackFirstFlyerOpen: Boolean,
        val referrer: String?,
    ) : Event, SplunkFlyerViewed

    data class FlyerBrowse(
        override val flyerId: Int,
        override val flyerPage: Int,
        override val retailerId: Int?,
        override val categoryId: Int?,
        override val latitude: Double?,
        override val longitude: Double?,
        override val utmMedium: ImpressionIdentifier,
        override val utmSource: String?,
        override val timestamp: Long,
    ) : Event, SplunkFlyerViewed

    /**
     * Has the same fields as FlyerBrowse, so only the type tells the two apart and a processor
     * must branch on the class, not on the values.
     */
    data class FlyerClose(
        override val flyerId: Int,
        override val flyerPage: Int,
        override val retailerId: Int?,
        override val categoryId: Int?,
        override val latitude: Double?,
        override val longitude: Double?,
        override val utmMedium: ImpressionIdentifier,
        override val utmSource: String?,
        override val timestamp: Long,
    ) : Event, SplunkFlyerViewed

    data class MemoCreate(
        val flyerId: Int,
        val retailerSlug: String?,
        val categoryName: String?,
    ) : Event
}
