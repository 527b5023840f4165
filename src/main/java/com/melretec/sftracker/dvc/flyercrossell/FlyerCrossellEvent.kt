/*
 * Declares the cross-sell impression event. The event is itself a FlyerCrossellImpressionPayload
 * plus the CommonPayload origin and exit, so it carries every payload field directly.
 */
package com.melretec.sftracker.dvc.flyercrossell

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class FlyerCrossellEvent {
    /**
     * The payload fields are var, so the event can change after it is created; equality and
     * hashCode use all eleven properties.
     */
    data class Impression(
        override var flyerId: Int,
        override var flyerTitle: String,
        override var retailerId: Int,
        override var retailerName: String,
        override var flyerCategoryId: Int,
        override var flyerCategoryName: String,
        override var exitFlyerId: Int,
        override var exitFlyerTitle: String,
        override var numberFlyersShown: Int,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, FlyerCrossellImpressionPayload, CommonPayload
}
