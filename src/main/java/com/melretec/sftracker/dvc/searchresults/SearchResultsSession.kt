/*
 * Holds the payload for one search-results impression and fills it in as the screen reports the
 * chosen suggestion, the product count and the city. The companion factory wires the tracker in as
 * the event handler, uses ImpressionDefaultsDvc as the defaults, and supplies a converter that
 * turns origin and exit identifiers plus the payload into a SearchResultsEvent.Impression. The
 * setters write into the inherited payload. The exit identifier is passed on through the inherited
 * updateExit.
 */
package com.melretec.sftracker.dvc.searchresults

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.search.ResourceType

class SearchResultsSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: ((
            ImpressionIdentifier, // origin,
            ImpressionIdentifier, // exit
            SearchResultsImpressionPayload
        ) -> SearchResultsEvent.Impression),
    payloadMigrationFunction: (
        previousPayload: SearchResultsImpressionPayload,
        newPayload: SearchResultsImpressionPayload,
        changeOrigin: Boolean
    ) -> Unit
) : Session<SearchResultsImpressionPayload, SearchResultsEvent.Impression>(
    eventHandler = eventHandler,
    impressionDefaults = impressionDefaults,
    conversionFunction = conversionFunction,
    payloadMigrationFunction = payloadMigrationFunction
    ) {

    companion object Factory {
        /**
         * Copies each payload field one-to-one into the event, next to the origin and exit
         * identifiers. A field added to the payload does not reach the event unless it is also
         * copied here.
         */
        private val impressionConverter: (ImpressionIdentifier, ImpressionIdentifier, SearchResultsImpressionPayload) -> SearchResultsEvent.Impression =
            { origin, exit, payload ->
                SearchResultsEvent.Impression(
                    suggestionID = payload.suggestionID,
                    suggestionName = payload.suggestionName,
                    suggestionType = payload.suggestionType,
                    searchedText = payload.searchedText,
                    numberProductsShown = payload.numberProductsShown,
                    city = payload.city,
                    origin = origin,
                    exit = exit
                )
            }

        /**
         * Passes the tracker itself as the event handler. Only the migration function varies
         * between callers; the defaults and the converter are always the same.
         */
        fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: (
                previousPayload: SearchResultsImpressionPayload,
                newPayload: SearchResultsImpressionPayload,
                changeOrigin: Boolean
            ) -> Unit
        ): SearchResultsSession {
            return SearchResultsSession(
                eventHandler = sfTracker,
                impressionDefaults = ImpressionDefaultsDvc,
                conversionFunction = impressionConverter,
                payloadMigrationFunction = payloadMigrationFunction
            )
        }
    }

    /**
     * Hands back a fresh Default payload. The return type is narrowed to Default.
     */
    override fun createPayload(): SearchResultsImpressionPayload.Default {
        return SearchResultsImpressionPayload.Default()
    }

    /**
     * A null suggestionName becomes an empty string, but suggestionType stays nullable. For
     * example, calling it with (7, null, null) gives suggestionID 7, suggestionName "",
     * searchedText "" and suggestionType null.
     */
    fun setSuggestionPayload(
        suggestionId: Int,
        suggestionName: String?,
        suggestionType: ResourceType?
    ) {
        payload.apply {
            this.suggestionID = suggestionId
            this.suggestionName = suggestionName ?: ""
            // The searched text is taken from the suggestion name rather than from a separate
            // argument, so the two fields always match after this call.
            this.searchedText = suggestionName ?: ""
            this.suggestionType = suggestionType
        }
    }

    fun setNumberProductsShown(productsCount: Int) {
        payload.numberProductsShown = productsCount
    }

    fun setCity(city: String) {
        payload.city = city
    }

    /**
     * Forwards the exit identifier unchanged to the inherited updateExit.
     */
    fun updateExitMethod(exit: ImpressionIdentifier) {
        super.updateExit(exit)
    }
}
