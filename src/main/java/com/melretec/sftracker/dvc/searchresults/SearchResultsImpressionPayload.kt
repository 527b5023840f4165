package com.melretec.sftracker.dvc.searchresults

import com.melretec.sftracker.base.session.payload.ImpressionPayload
import com.melretec.sftracker.dvc.search.ResourceType

/**
 * Properties are var, so implementers such as SearchResultsEvent.Impression must override them as
 * mutable.
 */
interface SearchResultsImpressionPayload : ImpressionPayload {

    /**
     * refers to the suggestion id selected in the search screen
     */
    var suggestionID: Int

    /**
     * refers to the suggestion name selected in the search screen
     */
    var suggestionName: String

    /**
     * refers to the suggestion type selected in the search screen
     */
    var suggestionType: ResourceType?

    /**
     * the text typed by the user
     */
    var searchedText: String

    /**
     * refers to the number of products shown on the search  results screen
     */
    var numberProductsShown: Int

    /**
     * refers to the selected city
     */
    var city: String

    /**
     * Default() yields zeros, empty strings and a null suggestionType; callers can set fields
     * afterwards.
     */
    class Default(
        override var suggestionID: Int = 0,
        override var suggestionName: String = "",
        override var suggestionType: ResourceType? = null,
        override var searchedText: String = "",
        override var numberProductsShown: Int = 0,
        override var city: String = ""
    ) : SearchResultsImpressionPayload
}
