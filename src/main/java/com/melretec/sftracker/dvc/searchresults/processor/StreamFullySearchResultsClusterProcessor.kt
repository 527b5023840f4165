/*
 * Sends each search-results filters-button click to the StreamFully adapter under a fixed
 * event-type code. The resource ID and resource type are passed as string parameters.
 */
package com.melretec.sftracker.dvc.searchresults.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.searchresults.SearchResultsEvent

class StreamFullySearchResultsClusterProcessor(
    private val adapter: StreamFullyAdapter
) : AbstractStreamFullySearchResultsClusterProcessor() {

    private companion object {
        const val EVENT_TYPE_SEARCH_FILTERS_BUTTON_CLICKED = "src_fb"
        const val KEY_RESOURCE_ID = "resource_id"
        const val KEY_RESOURCE_TYPE = "resource_type"
    }

    /**
     * The resource ID is always sent. When resourceType is null, removeNullValues drops
     * resource_type, so the params then hold only resource_id.
     */
    override fun processSearchResultsFiltersButtonClick(event: SearchResultsEvent.FiltersButtonClick) {
        adapter.process(
            eventType = EVENT_TYPE_SEARCH_FILTERS_BUTTON_CLICKED,
            params = mapOf(
                KEY_RESOURCE_ID to event.resourceId.toString(),
                KEY_RESOURCE_TYPE to event.resourceType?.type
            ).removeNullValues()
        )
    }
}
