/*
 * Turns an empty-state view event into one StreamFully call. The origin, type and optional
 * retailer id are packed into a map under fixed keys, filtered through removeNullAndEmptyValues,
 * and passed to the adapter's process method as an "empty_state" event.
 */
package com.melretec.sftracker.dvc.emptystate.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString
import com.melretec.sftracker.base.session.removeNullAndEmptyValues
import com.melretec.sftracker.dvc.emptystate.EmptyStateEvent

/**
 * An implementation of [AbstractStreamFullyEmptyStateClusterProcessor] to log events to StreamFully
 *
 * @property adapter The [StreamFullyAdapter] responsible for logging events to StreamFully
 */
class StreamfullyEmptyStateClusterProcessor(
    private val adapter: StreamFullyAdapter
) : AbstractStreamFullyEmptyStateClusterProcessor() {
    /**
     * These names are the same as in the Firebase processor, so both backends get events of the
     * same shape.
     */
    private companion object {
        const val EVENT_NAME = "empty_state"
        const val TYPE = "type"
        const val RETAILER_ID = "retailer_id"
        const val ORIGIN = "origin"
    }

    override fun processEmptyStateViewed(event: EmptyStateEvent.Viewed) {
        // A missing retailerId leaves a null value under its key until the map is filtered.
        adapter.process(EVENT_NAME, mapOf(
            ORIGIN to event.origin.getSplunkNameOrEmptyString(),
            TYPE to event.type,
            RETAILER_ID to event.retailerId?.toString()
        ).removeNullAndEmptyValues())
    }
}
