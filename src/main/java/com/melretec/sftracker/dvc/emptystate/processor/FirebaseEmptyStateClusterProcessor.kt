/*
 * Turns an empty-state view event into one Firebase log call. The origin, type and optional
 * retailer id are packed into a map under fixed keys. The map goes through
 * removeNullAndEmptyValues and is handed to the adapter as an "empty_state" event.
 */
package com.melretec.sftracker.dvc.emptystate.processor

import com.melretec.sftracker.base.adapter.providers.FirebaseAdapter
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString
import com.melretec.sftracker.base.session.removeNullAndEmptyValues
import com.melretec.sftracker.dvc.emptystate.EmptyStateEvent

/**
 * An implementation of [AbstractFirebaseEmptyStateClusterProcessor] to log events to Firebase
 *
 * @property adapter The [FirebaseAdapter] responsible for logging events to Firebase
 */
class FirebaseEmptyStateClusterProcessor(
    private val adapter: FirebaseAdapter
) : AbstractFirebaseEmptyStateClusterProcessor() {
    /**
     * The key and event names here match the StreamFully processor, so both backends get events of
     * the same shape.
     */
    private companion object {
        const val EVENT_NAME = "empty_state"
        const val TYPE = "type"
        const val RETAILER_ID = "retailer_id"
        const val ORIGIN = "origin"
    }

    override fun processEmptyStateViewed(event: EmptyStateEvent.Viewed) {
        // retailerId becomes text only when it is present; when it is absent, its entry holds null
        // until the map is filtered.
        adapter.logEvent(EVENT_NAME, mapOf(
            ORIGIN to event.origin.getSplunkNameOrEmptyString(),
            TYPE to event.type,
            RETAILER_ID to event.retailerId?.toString()
        ).removeNullAndEmptyValues())
    }
}
