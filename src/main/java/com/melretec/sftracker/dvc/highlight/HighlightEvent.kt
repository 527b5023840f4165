/*
 * Defines the one highlight event, an impression that carries its own payload fields and its
 * origin and exit identifiers, so it is both an Event and a payload.
 */
package com.melretec.sftracker.dvc.highlight

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class HighlightEvent {
    data class Impression(
        override var categoriesShown: Int,
        override var locationBarShown: Boolean,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, HighlightImpressionPayload, CommonPayload
}
