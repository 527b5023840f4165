/*
 * Tracks one highlight-screen impression on top of the generic Session. Callers record what was
 * shown through the two setters and where the user went through one onExit method. The Factory
 * supplies the tracker as the event handler, the Dvc impression defaults and a fixed conversion,
 * so the caller provides only the payload migration. The conversion copies the payload's two
 * fields, plus origin and exit, into a HighlightEvent.Impression.
 */
package com.melretec.sftracker.dvc.highlight

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.BackgroundIdf
import com.melretec.sftracker.dvc.session.identifiers.CarouselOfStoresHomeIdf
import com.melretec.sftracker.dvc.session.identifiers.CategoryIdf
import com.melretec.sftracker.dvc.session.identifiers.CategoryListIdf
import com.melretec.sftracker.dvc.session.identifiers.CategorySeeAllIdf
import com.melretec.sftracker.dvc.session.identifiers.CategoryTabBarIdf
import com.melretec.sftracker.dvc.session.identifiers.DominationIdf
import com.melretec.sftracker.dvc.session.identifiers.GibsIdf
import com.melretec.sftracker.dvc.session.identifiers.HighlightStoriesIdf
import com.melretec.sftracker.dvc.session.identifiers.LocationSettingsIdf
import com.melretec.sftracker.dvc.session.identifiers.MapIdf
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import com.melretec.sftracker.dvc.session.identifiers.PlaylistIdf
import com.melretec.sftracker.dvc.session.identifiers.PreferredRetailersIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchIdf
import com.melretec.sftracker.dvc.session.identifiers.TabBarIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import com.melretec.sftracker.dvc.session.identifiers.WebViewIdf

class HighlightSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (origin: ImpressionIdentifier, exitPoint: ImpressionIdentifier, payload: HighlightImpressionPayload) -> HighlightEvent.Impression,
    payloadMigrationFunction: (old: HighlightImpressionPayload, new: HighlightImpressionPayload, isPayloadIdentifierChanged: Boolean) -> Unit
) : Session<HighlightImpressionPayload, HighlightEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction
){

    companion object Factory {

        /**
         * Because this is a stateless singleton, every session built by the Factory shares it.
         * Arguments map by position into Impression: a payload of (3, true) with origin O and exit
         * E yields Impression(3, true, O, E).
         */
        private object ImpressionConversion : (ImpressionIdentifier, ImpressionIdentifier, HighlightImpressionPayload) -> HighlightEvent.Impression {
            override fun invoke(
                origin: ImpressionIdentifier,
                exit: ImpressionIdentifier,
                payload: HighlightImpressionPayload
            ): HighlightEvent.Impression {
                return HighlightEvent.Impression(
                    payload.categoriesShown,
                    payload.locationBarShown,
                    origin,
                    exit
                )
            }
        }

        /**
         * Holds the object as a plain function value, which is the type the constructor's
         * conversionFunction parameter takes.
         */
        private val impressionConversion: (origin: ImpressionIdentifier, exit: ImpressionIdentifier, payload: HighlightImpressionPayload) -> HighlightEvent.Impression =
            ImpressionConversion

        /**
         * The get operator lets callers write HighlightSession[sfTracker, migration], and each
         * call builds a new session.
         */
        operator fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: (old: HighlightImpressionPayload, new: HighlightImpressionPayload, isPayloadIdentifierChanged: Boolean) -> Unit
        ): HighlightSession {
            return HighlightSession(
                sfTracker,
                ImpressionDefaultsDvc,
                impressionConversion,
                payloadMigrationFunction
            )
        }

    }

    /**
     * Overwrites rather than adds: calling this with 4 and then with 2 leaves categoriesShown at 2
     * for the conversion to copy.
     */
    fun onCategoriesShown(count: Int) {
        payload.categoriesShown = count
    }

    /**
     * Writes to locationBarShown despite the banner name, and the last value set is the one the
     * conversion copies.
     */
    fun onLocationBannerShown(shown: Boolean) {
        payload.locationBarShown = shown
    }

    /**
     * Each onExit method passes one fixed identifier to updateExit, and the shopping-list exit
     * uses MemoIdf.
     */
    fun onExitShoppingList() {
        updateExit(MemoIdf)
    }

    fun onExitSearch() {
        updateExit(SearchIdf)
    }

    fun onExitViewer() {
        updateExit(ViewerIdf)
    }

    fun onExitCategory() {
        updateExit(CategoryIdf)
    }

    fun onExitDomination() {
        updateExit(DominationIdf)
    }

    /**
     * Unlike the other exits, this builds a new HighlightStoriesIdf on every call instead of
     * passing a shared object.
     */
    fun onExitStories() {
        updateExit(HighlightStoriesIdf())
    }

    fun onExitGibs() {
        updateExit(GibsIdf)
    }

    fun onExitPreferredRetailers() {
        updateExit(PreferredRetailersIdf)
    }

    fun onExitCategoryList() {
        updateExit(CategoryListIdf)
    }

    fun onExitTabBar() {
        updateExit(TabBarIdf)
    }

    fun onExitCategoryTabBar() {
        updateExit(CategoryTabBarIdf)
    }

    fun onExitCategorySeeAll() {
        updateExit(CategorySeeAllIdf)
    }

    fun onExitLocationSettings() {
        updateExit(LocationSettingsIdf)
    }

    fun onExitWebView() {
        updateExit(WebViewIdf)
    }

    fun onExitPlaylist() {
        updateExit(PlaylistIdf)
    }

    fun onExitMap() {
        updateExit(MapIdf)
    }

    fun onExitStoreCarousel() {
        updateExit(CarouselOfStoresHomeIdf)
    }

    fun onExitBackground() {
        updateExit(BackgroundIdf)
    }

    /**
     * Each payload made here starts with categoriesShown at 0 and locationBarShown false until the
     * setters change them.
     */
    override fun createPayload(): HighlightImpressionPayload.Default {
        return HighlightImpressionPayload.Default()
    }

}
