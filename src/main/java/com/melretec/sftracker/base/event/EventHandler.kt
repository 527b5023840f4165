package com.melretec.sftracker.base.event

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter

/**
 * Receives tracked events. onCompleted is called by each asynchronous adapter that sent the event,
 * with its result; synchronous adapters never call it.
 */
interface EventHandler {
    fun trackEvent(event: Event)

    fun trackEvent(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?)
}
