/*
 * Reports each search-results impression to Localytics as a "Search Results Viewed" event. The
 * attributes are the shared common payload plus the search-specific fields, all as strings.
 */
package com.melretec.sftracker.dvc.searchresults.processor

import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.localytics.extractLocalyticsCommonPayload
import com.melretec.sftracker.dvc.searchresults.SearchResultsEvent
import com.melretec.sftracker.dvc.searchresults.SearchResultsImpressionPayload

class LocalyticsSearchResultsClusterProcessor(
    private val localyticsAdapter: LocalyticsAdapter
) : AbstractLocalyticsSearchResultsClusterProcessor() {

    /**
     * The suggestion ID and the product count are always present because they are converted with
     * toString. A null suggestionType is dropped by removeNullValues, so its key is left out
     * instead of being sent as null.
     */
    private fun SearchResultsImpressionPayload.extractAttributes(): Map<String, String> =
        mapOf(
            "Suggestion ID" to suggestionID.toString(),
            "Suggestion Name" to suggestionName,
            "Suggestion Type" to suggestionType?.type,
            "Searched Text" to searchedText,
            "Number Products Shown" to numberProductsShown.toString(),
            "City" to city
        ).removeNullValues()

    /**
     * With map plus, the search-specific attributes on the right replace any common attribute that
     * has the same key.
     */
    override fun processSearchResultsImpression(event: SearchResultsEvent.Impression) {
        localyticsAdapter.tagEvent(
            event = "Search Results Viewed",
            attributes = event.extractLocalyticsCommonPayload() + event.extractAttributes()
        )
    }
}
