/*
 * Narrows each event reaching a StreamFully processor to location-mode changes, which are passed
 * to the one hook a subclass implements.
 */
package com.melretec.sftracker.dvc.userlocationmode.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.userlocationmode.UserLocationMode

/**
 * Dispatches UserLocationMode events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullyUserLocationModeClusterProcessor : ClusterProcessor {

    /**
     * Final and without an else branch, so the routing cannot be overridden and unmatched events
     * do nothing.
     */
    final override fun process(event: Event) {
        when (event) {
            is UserLocationMode.OnChange -> processUserLocationModeOnChange(event)
        }
    }

    abstract fun processUserLocationModeOnChange(event: UserLocationMode.OnChange)
}
