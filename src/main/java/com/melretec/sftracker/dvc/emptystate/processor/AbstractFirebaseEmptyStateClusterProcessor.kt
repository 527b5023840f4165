package com.melretec.sftracker.dvc.emptystate.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.emptystate.EmptyStateEvent

/**
 * Dispatches EmptyStateEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractFirebaseEmptyStateClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        when (event) {
            is EmptyStateEvent.Viewed -> processEmptyStateViewed(event)
        }
    }

    abstract fun processEmptyStateViewed(event: EmptyStateEvent.Viewed)
}
