/*
 * Tracks one search session by building up a SearchImpressionPayload and an exit identifier on top
 * of the generic Session base. Callers fill the payload through the setters. They record where the
 * user left through the exit methods, each of which passes a fixed identifier to updateExit. The
 * Factory connects the session to an SFTracker as its event handler, to the Dvc impression
 * defaults and to a shared conversion function that turns origin, exit and payload into a
 * SearchEvent.Impression. The caller supplies only the payload migration function.
 */
package com.melretec.sftracker.dvc.search

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.CategoryIdf
import com.melretec.sftracker.dvc.session.identifiers.RecentSearchIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerResultsIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchResultOpenIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchResultsIdf
import com.melretec.sftracker.dvc.session.identifiers.SuggestedBrandIdf
import com.melretec.sftracker.dvc.session.identifiers.SuggestedRetailerIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf

/**
 * The type arguments bind the base Session to search payloads and search impression events, and
 * every constructor argument is forwarded unchanged.
 */
class SearchSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, SearchImpressionPayload) -> SearchEvent.Impression,
    payloadMigrationFunction: (SearchImpressionPayload, SearchImpressionPayload, Boolean) -> Unit
) : Session<SearchImpressionPayload, SearchEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction
) {

    companion object Factory {
        // Builds the impression event from the session's origin, exit and accumulated payload
        private val conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, SearchImpressionPayload) -> SearchEvent.Impression =
            { origin, exit, payload ->
                SearchEvent.Impression(
                    payload.searchedText,
                    payload.numberRetailers,
                    payload.city,
                    origin,
                    exit,
                    payload.clearRecent
                )
            }

        /**
         * Every session built here gets the same conversion function instance and
         * ImpressionDefaultsDvc, and the given SFTracker serves directly as the EventHandler.
         */
        fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: (SearchImpressionPayload, SearchImpressionPayload, Boolean) -> Unit
        ): SearchSession =
            SearchSession(
                sfTracker,
                ImpressionDefaultsDvc,
                conversionFunction,
                payloadMigrationFunction
            )
    }

    /**
     * Gives the base class a fresh Default payload; the setters below write into the payload
     * property the base class exposes.
     */
    override fun createPayload() = SearchImpressionPayload.Default()

    fun setCity(city: String) {
        payload.city = city
    }

    fun setSearchedText(searchedText: String) {
        payload.searchedText = searchedText
    }

    /**
     * The exit methods differ only in the identifier they pass to updateExit; the sponsored
     * init-product exit uses SearchResultOpenIdf and the sponsored show-all exit uses ViewerIdf.
     */
    fun exitCategory() {
        updateExit(CategoryIdf)
    }

    fun exitRecentSearch() {
        updateExit(RecentSearchIdf)
    }

    fun exitRetailer() {
        updateExit(RetailerDetailsIdf)
    }

    fun exitRetailerResults() {
        updateExit(RetailerResultsIdf)
    }

    fun exitSearchResults() {
        updateExit(SearchResultsIdf)
    }

    fun exitSearchSponsoredInitProduct() {
        updateExit(SearchResultOpenIdf)
    }

    fun exitSearchSponsoredShowAll() {
        updateExit(ViewerIdf)
    }

    fun exitSuggestedBrand() {
        updateExit(SuggestedBrandIdf)
    }

    fun exitSuggestedRetailer() {
        updateExit(SuggestedRetailerIdf)
    }

    /**
     * Only ever sets the flag to true; nothing in this class sets it back to false.
     */
    fun setClearRecentSearch() {
        payload.clearRecent = true
    }

    fun setNumberRetailers(retailersCount: Int) {
        payload.numberRetailers = retailersCount
    }

}
