/*
 * Tracks one categories-list session. Each exit method passes its own fixed identifier to the
 * inherited updateExit. The companion converter builds a CategoriesListEvent.Impression from an
 * origin, an exit and an empty payload. The constructor is internal, so code outside the module
 * creates sessions through Factory.get, which wires in the SFTracker, ImpressionDefaultsDvc and
 * that converter.
 */
package com.melretec.sftracker.dvc.categorieslist

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.base.session.payload.ImpressionPayload
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.BackgroundIdf
import com.melretec.sftracker.dvc.session.identifiers.CategoryIdf
import com.melretec.sftracker.dvc.session.identifiers.LocationSettingsIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchIdf
import com.melretec.sftracker.dvc.session.identifiers.StoreListIdf
import com.melretec.sftracker.dvc.session.identifiers.TabBarIdf

class CategoriesListSession internal constructor(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload.Empty) -> CategoriesListEvent.Impression)
    : Session<ImpressionPayload.Empty, CategoriesListEvent.Impression>(eventHandler, impressionDefaults, conversionFunction) {

    /**
     * The exit methods differ only in the identifier object they hand to updateExit, so a new exit
     * needs only a new identifier and a matching method.
     */
    fun exitBackground() {
        updateExit(BackgroundIdf)
    }

    fun exitCategory() {
        updateExit(CategoryIdf)
    }

    fun exitLocationSettings() {
        updateExit(LocationSettingsIdf)
    }

    fun exitStoreList() {
        updateExit(StoreListIdf)
    }

    fun exitSearch() {
        updateExit(SearchIdf)
    }

    fun exitTabBar() {
        updateExit(TabBarIdf)
    }

    /**
     * The payload type is ImpressionPayload.Empty, so this always returns that same object and no
     * extra data is attached.
     */
    override fun createPayload() = ImpressionPayload.Empty

    companion object Factory {

        /**
         * The third argument is ignored, so the Impression depends only on origin and exit.
         */
        private val impressionConverter: (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload.Empty) -> CategoriesListEvent.Impression =
            { origin: ImpressionIdentifier, exit: ImpressionIdentifier, _: ImpressionPayload.Empty ->
                CategoriesListEvent.Impression(origin, exit)
            }

        /**
         * SFTracker is passed as the EventHandler argument; each call builds a new session.
         */
        fun get(sfTracker: SFTracker) =
            CategoriesListSession(sfTracker, ImpressionDefaultsDvc, impressionConverter)

    }
}
