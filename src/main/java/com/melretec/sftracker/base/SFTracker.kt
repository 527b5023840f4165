package com.melretec.sftracker.base

import com.melretec.sftracker.base.adapter.SdkAdapter
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.event.EventHandler

/**
 * The tracker the app holds: it tracks events and takes the SDK adapters (Localytics, AppsFlyer,
 * StreamFully, ...) the events are sent to.
 */
interface SFTracker : EventHandler, SfTracker {

    /**
     * Registers an adapter; an adapter of the same kind registered earlier is replaced.
     */
    fun addAdapter(adapter: SdkAdapter)

    override fun track(event: Event) = trackEvent(event)

    override fun send(event: Event) = trackEvent(event)
}
