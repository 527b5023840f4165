/*
 * Holds the store-details impression produced from a session, carrying the payload values plus
 * origin and exit in one event.
 */
package com.melretec.sftracker.dvc.storedetails

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class StoreDetailsEvent {
    /**
     * It implements both payload interfaces, so its fields are var where
     * StoreDetailsImpressionPayload declares var, while origin and exit stay val.
     */
    data class Impression(
        override var storeId: Int,
        override var retailerId: Int,
        override var retailerName: String,
        override var categoryId: Int,
        override var categoryName: String,
        override var flyersShown: Int,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, StoreDetailsImpressionPayload, CommonPayload
}
