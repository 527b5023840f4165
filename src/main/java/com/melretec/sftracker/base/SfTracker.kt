package com.melretec.sftracker.base

import com.melretec.sftracker.base.event.Event

/**
 * The name some callers use for the tracker; [SFTracker] implements it, so both send through the
 * same handler.
 */
interface SfTracker {
    fun track(event: Event)

    fun send(event: Event)
}
