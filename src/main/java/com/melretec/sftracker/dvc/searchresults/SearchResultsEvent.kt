package com.melretec.sftracker.dvc.searchresults

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload
import com.melretec.sftracker.dvc.search.ResourceType

/**
 * Impression takes its fields from SearchResultsImpressionPayload, whose properties are var, so
 * they stay mutable. Changing one after the event is stored in a hash-based collection changes its
 * equals and hashCode.
 */
sealed class SearchResultsEvent {

    /**
     * @param suggestionID    refers to the suggestion id selected in the search screen
     * @param suggestionType  refers to the suggestion type selected in the search screen
     * @param numberProductsShown refers to the number of products shown on the search  results screen
     * @param city refers to the selected city
     */
    data class Impression(
        override var suggestionID: Int,
        override var suggestionName: String,
        override var suggestionType: ResourceType?,
        override var searchedText: String,
        override var numberProductsShown: Int,
        override var city: String,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, CommonPayload, SearchResultsImpressionPayload

    /**
     * @param resourceId the id of the screen from which the relevant filter button was clicked
     */
    data class FiltersButtonClick(val resourceId: Int, val resourceType: ResourceType?) : Event
}
