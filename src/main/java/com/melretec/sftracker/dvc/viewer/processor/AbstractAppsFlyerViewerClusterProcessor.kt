/*
 * Base for a cluster processor that handles only two ViewerEvent subtypes, flyer open and memo
 * create, each in its own abstract handler.
 */
package com.melretec.sftracker.dvc.viewer.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.viewer.ViewerEvent

/**
 * Dispatches ViewerEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractAppsFlyerViewerClusterProcessor : ClusterProcessor {

    /**
     * Final, so a subclass changes only the handlers, not the routing.
     */
    final override fun process(event: Event) {
        when (event) {
            is ViewerEvent.FlyerOpen -> processViewerFlyerOpen(event)
            is ViewerEvent.MemoCreate -> processViewerMemoCreate(event)
        }
    }

    abstract fun processViewerFlyerOpen(event: ViewerEvent.FlyerOpen)

    abstract fun processViewerMemoCreate(event: ViewerEvent.MemoCreate)
}
