package com.melretec.sftracker.base

import com.melretec.sftracker.base.adapter.SdkAdapter
import com.melretec.sftracker.base.event.EventHandler

/**
 * Events go through the shared event handler; adapters are registered on the shared adapter
 * handler, which dispatches the events to them.
 */
class SFTrackerImpl(
    private val adapterHandler: AbstractAdapterHandler,
    private val eventHandler: EventHandler
) : SFTracker, EventHandler by eventHandler {

    override fun addAdapter(adapter: SdkAdapter) {
        adapterHandler.addAdapter(adapter)
    }
}
