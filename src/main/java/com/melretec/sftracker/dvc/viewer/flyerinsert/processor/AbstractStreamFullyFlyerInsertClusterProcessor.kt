/*
 * Base for a cluster processor that sends the two flyer insert events to typed handlers; a
 * subclass writes only the handlers.
 */
package com.melretec.sftracker.dvc.viewer.flyerinsert.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.viewer.flyerinsert.FlyerInsertEvent

/**
 * Dispatches FlyerInsertEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullyFlyerInsertClusterProcessor : ClusterProcessor {

    /**
     * Final, so a subclass cannot change which handler an event reaches.
     */
    final override fun process(event: Event) {
        when (event) {
            is FlyerInsertEvent.Click -> processFlyerInsertClick(event)
            is FlyerInsertEvent.Impression -> processFlyerInsertImpression(event)
        }
    }

    /**
     * Gets each Click that process is given.
     */
    abstract fun processFlyerInsertClick(event: FlyerInsertEvent.Click)

    abstract fun processFlyerInsertImpression(event: FlyerInsertEvent.Impression)
}
