/*
 * Routes only SearchFiltersApplied to its abstract handler; a subclass implements that handler and
 * anything else passed to process is dropped.
 */
package com.melretec.sftracker.dvc.searchfilters.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.searchfilters.SearchFiltersEvent

/**
 * Dispatches SearchFiltersEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullySearchFiltersClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        // No else branch is needed because a when statement over Event need not be exhaustive.
        when (event) {
            is SearchFiltersEvent.SearchFiltersApplied -> processSearchFiltersSearchFiltersApplied(event)
        }
    }

    abstract fun processSearchFiltersSearchFiltersApplied(event: SearchFiltersEvent.SearchFiltersApplied)
}
