/*
 * Declares the flyer-gibs impression event: a collection id and title as payload fields, plus
 * origin and exit.
 */
package com.melretec.sftracker.dvc.flyergibs

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class FlyerGibsEvent {
    /**
     * A data class, so two impressions with equal fields compare equal.
     */
    data class Impression(
        override var collectionId: Int,
        override var collectionTitle: String,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, FlyerGibsImpressionPayload, CommonPayload
}
