/*
 * Narrows each event reaching a StreamFully search-results processor to the filters-button click,
 * which is handed to one typed hook that a subclass implements.
 */
package com.melretec.sftracker.dvc.searchresults.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.searchresults.SearchResultsEvent

/**
 * Dispatches SearchResultsEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractStreamFullySearchResultsClusterProcessor : ClusterProcessor {

    /**
     * The when has no else branch, so a new SearchResultsEvent reaches this processor only once a
     * case for it is added here.
     */
    final override fun process(event: Event) {
        when (event) {
            is SearchResultsEvent.FiltersButtonClick -> processSearchResultsFiltersButtonClick(event)
        }
    }

    abstract fun processSearchResultsFiltersButtonClick(event: SearchResultsEvent.FiltersButtonClick)
}
