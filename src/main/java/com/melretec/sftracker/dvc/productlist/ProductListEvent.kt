/*
 * Defines two product-list tracking events: an impression holding origin and exit identifiers, and
 * a record holding a flyer id, location readings, locationMode, source and utm fields.
 */
package com.melretec.sftracker.dvc.productlist

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload
import com.melretec.sftracker.base.session.payload.ImpressionPayload
import com.melretec.sftracker.dvc.shared.ImpressionProductListPayload

sealed class ProductListEvent : Event {

    /**
     * Produced by ImpressionConversion; origin and exit satisfy both the impression and common
     * payload interfaces at once.
     */
    data class Impression(override val origin: ImpressionIdentifier,
                          override val exit: ImpressionIdentifier) : ProductListEvent(),
            ImpressionPayload, CommonPayload

    /**
     * Nested here but extends Event directly rather than ProductListEvent, so exhaustive when
     * expressions over ProductListEvent do not include it.
     */
    data class ProductListImpression(override val flyerId: Int,
                              override val origin: String?,
                            override val latitude: Float,
                          override val longitude: Float,
                          override val locationMode: String,
                          override val locationAccuracy: Int,
                          override val utmSource: String?,
                          override val utmMedium: String?,
                          override val sp: String?)
            : Event, ImpressionProductListPayload

}
