/*
 * Binds the generic Session to the Impression event defined alongside it. Exit methods record an
 * exit identifier through updateExit, and the conversion function given to the base class builds
 * an Impression from origin, exit and an empty payload. Callers get instances from the Factory's
 * get.
 */
package com.melretec.sftracker.dvc.cardpluslanding

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.base.session.payload.ImpressionPayload
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.CloseIdf
import com.melretec.sftracker.dvc.session.identifiers.DownloadIdf
import com.melretec.sftracker.dvc.session.identifiers.TabBarIdf

class CardPlusLandingSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload.Empty) -> CardPlusLandingEvent.Impression
) : Session<ImpressionPayload.Empty, CardPlusLandingEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction
) {
    /**
     * Each exit method passes one fixed identifier to the base class's updateExit, so callers pick
     * the method that matches how the screen was left.
     */
    fun exitClose() = updateExit(CloseIdf)
    fun exitTabBar() = updateExit(TabBarIdf)
    fun exitDownload() = updateExit(DownloadIdf)
    /**
     * No extra impression data exists here, so the payload is always the Empty object.
     */
    override fun createPayload() = ImpressionPayload.Empty

    companion object Factory {

        /**
         * Ignores the payload argument, since Empty carries nothing, and passes origin and exit on
         * in the same order.
         */
        private val impressionConversion: (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload.Empty) -> CardPlusLandingEvent.Impression =
            { origin, exit, _ ->
                CardPlusLandingEvent.Impression(origin, exit)
            }

        /**
         * The SFTracker is passed where an EventHandler is expected, so it must implement that
         * interface.
         */
        fun get(sfTracker: SFTracker) = CardPlusLandingSession(
            sfTracker,
            ImpressionDefaultsDvc,
            impressionConversion
        )
    }
}
