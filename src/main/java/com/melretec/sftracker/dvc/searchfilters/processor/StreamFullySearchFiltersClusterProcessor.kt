/*
 * Turns each SearchFiltersApplied event into a flat string map, keyed by the companion constants,
 * and hands it to the StreamFullyAdapter under a single event type.
 */
package com.melretec.sftracker.dvc.searchfilters.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.searchfilters.SearchFiltersEvent
import com.melretec.sftracker.dvc.utils.ext.toIntString

class StreamFullySearchFiltersClusterProcessor(private val adapter: StreamFullyAdapter) :
    AbstractStreamFullySearchFiltersClusterProcessor() {

    /**
     * Overrides the parent's hook; this class keeps no state, and the adapter does all of the
     * delivery.
     */
    override fun processSearchFiltersSearchFiltersApplied(event: SearchFiltersEvent.SearchFiltersApplied) {
        // removeNullValues is applied because resourceType?.type can be null, while the other five
        // values are always non-null strings.
        adapter.process(
            EVENT_TYPE_SEARCH_FILTERS_APPLIED,
            mapOf(
                KEY_RESOURCE_ID to event.resourceId.toString(),
                KEY_RESOURCE_TYPE to event.resourceType?.type,
                KEY_ORDER to event.order,
                KEY_PRICE_APPLIED to event.priceFilterActive.toIntString(),
                KEY_RETAILERS_APPLIED to event.retailersFilterActive.toIntString(),
                KEY_BRANDS_APPLIED to event.brandsFilterActive.toIntString()
            ).removeNullValues()
        )
    }

    private companion object {
        const val EVENT_TYPE_SEARCH_FILTERS_APPLIED = "src_fa"
        const val KEY_RESOURCE_ID = "resource_id"
        const val KEY_RESOURCE_TYPE = "resource_type"
        const val KEY_ORDER = "order"
        /**
         * The three filter flags are sent under is_filter_* keys, and toIntString converts each
         * one.
         */
        const val KEY_PRICE_APPLIED = "is_filter_price"
        const val KEY_RETAILERS_APPLIED = "is_filter_retailer"
        const val KEY_BRANDS_APPLIED = "is_filter_brand"
    }
}
