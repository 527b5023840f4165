/*
 * Turns four kinds of search events into StreamFully records, each sent through adapter.process
 * with an event type code and a flat map of values. Enum-like fields go through
 * getSplunkNameOrEmptyString, and numbers and booleans go through toString. Nullable fields are
 * handled either by removeNullValues or by substituting empty strings, depending on the handler.
 */
package com.melretec.sftracker.dvc.search.processor

import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.search.SearchEvent

class StreamFullySearchClusterProcessor(private val adapter: StreamFullyAdapter) :
    AbstractStreamFullySearchClusterProcessor() {

    /**
     * The handlers share these keys and type codes, so a key such as resource_id or utmm is
     * written by more than one event type.
     */
    private companion object {

        const val KEY_UTM_MEDIUM = "utmm"
        const val KEY_RESOURCE_ID = "resource_id"
        const val KEY_RESOURCE_TYPE = "resource_type"
        const val KEY_FLYER_ID = "flyer_id"
        const val EVENT_TYPE_SEARCH_DOMINATION_VIEWED = "src_dv"
        const val KEY_EXIT_METHOD = "exit_method"
        const val KEY_NUMBER_PRODUCT_SHOWN = "number_product_shown"
        const val KEY_HAS_PRODUCTS_SPONSORSHIP = "has_products_sponsorship"
        const val EVENT_TYPE_SEARCH_RESULTS_VIEWED = "src_rv"
        const val EVENT_TYPE_SEARCH_OPEN = "src_o"
        const val KEY_SEARCHED_TEXT = "searched_text"
        const val KEY_SUGGESTION_LABEL = "suggestion_label"
        const val KEY_SUGGESTION_TYPE = "suggestion_type"
        const val KEY_SUGGESTION_ID = "suggestion_id"
        const val KEY_IS_EMPTY = "is_empty"
        const val EVENT_TYPE_SEARCH_VIEWED = "src_v"

    }


    /**
     * The safe call on resourceType gives a null value whenever resourceType is null, which is why
     * this map goes through removeNullValues.
     */
    override fun processSearchSearchDominationViewed(event: SearchEvent.SearchDominationViewed) {

        adapter.process(
            EVENT_TYPE_SEARCH_DOMINATION_VIEWED,
            mapOf(
                KEY_UTM_MEDIUM to event.utmMedium.getSplunkNameOrEmptyString(),
                KEY_RESOURCE_ID to event.resourceId.toString(),
                KEY_RESOURCE_TYPE to event.resourceType?.type,
                KEY_FLYER_ID to event.flyerId.toString()
            ).removeNullValues()
        )
    }

    /**
     * Carries the same resource id and type pair as the domination event, plus the exit method,
     * the shown-product count and the sponsorship flag; resourceType may be null here too.
     */
    override fun processSearchSearchResultsViewed(event: SearchEvent.SearchResultsViewed) {
        adapter.process(
            EVENT_TYPE_SEARCH_RESULTS_VIEWED,
            mapOf(
                KEY_EXIT_METHOD to event.exit.getSplunkNameOrEmptyString(),
                KEY_NUMBER_PRODUCT_SHOWN to event.numberProductsShown.toString(),
                KEY_RESOURCE_ID to event.resourceId.toString(),
                KEY_RESOURCE_TYPE to event.resourceType?.type,
                KEY_HAS_PRODUCTS_SPONSORSHIP to event.hasProductSponsorship.toString()
            ).removeNullValues()
        )
    }

    /**
     * Builds a single-entry map and sends it as it is, without null filtering.
     */
    override fun processSearchSearchOpen(event: SearchEvent.SearchOpen) {
        mapOf(KEY_UTM_MEDIUM to event.source.getSplunkNameOrEmptyString()).run {
            adapter.process(EVENT_TYPE_SEARCH_OPEN, this)
        }
    }

    /**
     * This map skips removeNullValues: the nullable text fields fall back to an empty string, so a
     * missing suggestion label is sent as an empty value and is not left out.
     */
    override fun processSearchSearchViewed(event: SearchEvent.SearchViewed) {
        adapter.process(
            EVENT_TYPE_SEARCH_VIEWED,
            mapOf(
                KEY_EXIT_METHOD to event.exit.getSplunkNameOrEmptyString(),
                KEY_SEARCHED_TEXT to (event.searchedText ?: ""),
                KEY_SUGGESTION_LABEL to (event.suggestionLabel ?: ""),
                KEY_SUGGESTION_TYPE to (event.suggestionType ?: ""),
                KEY_SUGGESTION_ID to event.suggestionId.toString(),
                KEY_IS_EMPTY to event.isEmpty.toString(),
                KEY_HAS_PRODUCTS_SPONSORSHIP to event.hasProductSponsorship.toString()
            )
        )
    }

}
