/*
 * Copies the suggestion id, name and type, the searched text, the number of products shown and the
 * city from a previous search results impression payload onto a target; it is the copier handed to
 * SearchResultsSession.Factory in the view model factory.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.viewmodel

import com.melretec.sftracker.dvc.searchresults.SearchResultsImpressionPayload

object SearchResultsPayloadCopier : (SearchResultsImpressionPayload, SearchResultsImpressionPayload, Boolean) -> Unit {
    override fun invoke(target: SearchResultsImpressionPayload, previousPayload: SearchResultsImpressionPayload, copyAll: Boolean) {
        target.apply {
            suggestionID = previousPayload.suggestionID
            suggestionName = previousPayload.suggestionName
            suggestionType = previousPayload.suggestionType
            searchedText = previousPayload.searchedText
            numberProductsShown = previousPayload.numberProductsShown
            city = previousPayload.city
        }
    }
}
