package com.melretec.sftracker.dvc.emptystate

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

/**
 * Viewed implements Event itself as well as inheriting it. Its type is a plain String, so callers
 * pass an EmptyStateEventTypeParameter value, not the enum.
 */
sealed class EmptyStateEvent : Event {
    /**
     * Value for splunk field: "ev_attr.type".
     * [Viewed.origin] Screen or float where the view appears must be sent as identifier value
     * [Viewed.type] a string indicating the description of empty state type:
     * - [EmptyStateEventTypeParameter.NO_CONTENT]
     * - [EmptyStateEventTypeParameter.NO_CONNECTION]
     * - [EmptyStateEventTypeParameter.API_ERROR]
     * [Viewed.retailerId] The retailer id, if any; null by default.
     */
    data class Viewed(
        val origin: ImpressionIdentifier,
        val type: String,
        val retailerId: Int? = null
    ) : Event
}
