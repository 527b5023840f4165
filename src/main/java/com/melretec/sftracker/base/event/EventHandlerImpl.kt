package com.melretec.sftracker.base.event

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter

/**
 * Hands every event to the dispatch function it was built with.
 */
class EventHandlerImpl(
    private val dispatch: (Event, ((AsyncSdkAdapter?, Boolean) -> Unit)?) -> Unit
) : EventHandler {

    override fun trackEvent(event: Event) {
        trackEvent(event, null)
    }

    override fun trackEvent(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {
        dispatch(event, onCompleted)
    }
}
