/*
 * Subclasses implement one handler for each of four search open and view events; the final process
 * routes by runtime type and ignores everything else, including ResultSelected and PageImpression,
 * which the Facebook search processor handles.
 */
package com.melretec.sftracker.dvc.search.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.search.SearchEvent

/**
 * Dispatches SearchEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullySearchClusterProcessor : ClusterProcessor {

    /**
     * Final so the routing stays fixed; SearchProcessorB builds its StreamFully search processor
     * only when the viewer adapter has a StreamFully adapter.
     */
    final override fun process(event: Event) {
        when (event) {
            is SearchEvent.SearchDominationViewed -> processSearchSearchDominationViewed(event)
            is SearchEvent.SearchResultsViewed -> processSearchSearchResultsViewed(event)
            is SearchEvent.SearchOpen -> processSearchSearchOpen(event)
            is SearchEvent.SearchViewed -> processSearchSearchViewed(event)
        }
    }

    abstract fun processSearchSearchDominationViewed(event: SearchEvent.SearchDominationViewed)

    abstract fun processSearchSearchResultsViewed(event: SearchEvent.SearchResultsViewed)

    abstract fun processSearchSearchOpen(event: SearchEvent.SearchOpen)

    abstract fun processSearchSearchViewed(event: SearchEvent.SearchViewed)
}
