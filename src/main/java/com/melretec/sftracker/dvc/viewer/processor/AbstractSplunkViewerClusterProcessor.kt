/*
 * Base for a cluster processor that routes flyer open, browse and close to handlers. Each handler
 * also receives an optional callback that takes an AsyncSdkAdapter and a Boolean.
 */
package com.melretec.sftracker.dvc.viewer.processor

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.viewer.ViewerEvent

/**
 * Dispatches the flyer-view phases of ViewerEvent, with the completion callback of the tracked
 * event; other events are ignored.
 */
abstract class AbstractSplunkViewerClusterProcessor : ClusterProcessor {

    /**
     * The one-argument form passes a null callback, so handlers must cope with onCompleted being
     * null.
     */
    final override fun process(event: Event) = process(event, null)

    /**
     * The callback goes to the handler unchanged; for an event that no branch matches, it is never
     * called here.
     */
    final override fun process(event: Event, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?) {
        when (event) {
            is ViewerEvent.FlyerOpen -> processViewerFlyerOpen(event, onCompleted)
            is ViewerEvent.FlyerBrowse -> processViewerFlyerBrowse(event, onCompleted)
            is ViewerEvent.FlyerClose -> processViewerFlyerClose(event, onCompleted)
        }
    }

    abstract fun processViewerFlyerOpen(event: ViewerEvent.FlyerOpen, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?)

    abstract fun processViewerFlyerBrowse(event: ViewerEvent.FlyerBrowse, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?)

    abstract fun processViewerFlyerClose(event: ViewerEvent.FlyerClose, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?)
}
