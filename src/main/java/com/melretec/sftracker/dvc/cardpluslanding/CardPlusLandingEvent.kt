/*
 * Declares a closed set of events: an impression that is both an Event and a CommonPayload with
 * origin and exit identifiers, plus three modal events.
 */
package com.melretec.sftracker.dvc.cardpluslanding

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class CardPlusLandingEvent {
    data class Impression(
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, CommonPayload

    /**
     * Each modal event carries only the identifier of its source.
     */
    data class ModalImpression(val source: ImpressionIdentifier) : Event
    data class ModalClose(val source: ImpressionIdentifier) : Event
    data class ModalDownload(val source: ImpressionIdentifier) : Event
}
