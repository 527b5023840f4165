/*
 * Groups the search tracking events as nested types that each implement Event; they do not
 * subclass SearchEvent, which only serves as a namespace. Impression also implements both payload
 * interfaces, so one object carries the search and common impression fields.
 */
package com.melretec.sftracker.dvc.search

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class SearchEvent {
    /**
     * A stateless singleton, so every page impression is the same instance.
     */
    object PageImpression : Event

    /**
     * searchedText, numberRetailers, city and clearRecent are var because SearchImpressionPayload
     * declares them var, and a val cannot override a var.
     */
    data class Impression(
        override var searchedText: String,
        override var numberRetailers: Int,
        override var city: String,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier,
        override var clearRecent: Boolean,
    ) : Event, SearchImpressionPayload, CommonPayload

    data class ResultSelected(
        val id: Int,
        val name: String?,
        val type: SearchResultType,
    ) : Event

    data class SearchDominationViewed(
        val utmMedium: ImpressionIdentifier,
        val resourceId: Int,
        val resourceType: ResourceType?,
        val flyerId: Int
    ) : Event

    data class SearchOpen(val source: ImpressionIdentifier) : Event
    data class SearchResultsViewed(
        val exit: ImpressionIdentifier,
        val numberProductsShown: Int,
        val resourceId: Int,
        val resourceType: ResourceType?,
        val hasProductSponsorship: Boolean
    ) : Event

    data class SearchViewed(
        val exit: ImpressionIdentifier,
        val searchedText: String?,
        val suggestionLabel: String?,
        val suggestionType: String?,
        val suggestionId: Int?,
        val isEmpty: Boolean?,
        val hasProductSponsorship: Boolean
    ) : Event

}
