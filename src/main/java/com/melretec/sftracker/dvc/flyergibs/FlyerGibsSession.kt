/*
 * Tracks a flyer gibs collection impression: setters write the collection id and title into the
 * inherited payload, and exitMemo and exitViewer pass fixed identifiers to updateExit.
 * FlyerGibsConversion maps the payload plus the origin and exit identifiers to a
 * FlyerGibsEvent.Impression. Factory.get wires in that conversion and ImpressionDefaultsDvc.
 */
package com.melretec.sftracker.dvc.flyergibs

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf

class FlyerGibsSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, FlyerGibsImpressionPayload)
        -> FlyerGibsEvent.Impression,
    payloadMigrationFunction: (
        FlyerGibsImpressionPayload,
        FlyerGibsImpressionPayload,
        Boolean
    ) -> Unit
) : Session<FlyerGibsImpressionPayload, FlyerGibsEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction
) {

    companion object Factory {

        private val conversionFunction: (
            ImpressionIdentifier,
            ImpressionIdentifier,
            FlyerGibsImpressionPayload
        ) -> FlyerGibsEvent.Impression =
                FlyerGibsConversion

        /**
         * Unlike the cross-sell factory, this takes the migration function as a plain
         * three-argument function.
         */
        fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: (FlyerGibsImpressionPayload,
                                       FlyerGibsImpressionPayload,
                                       Boolean
                    ) -> Unit,
        ): FlyerGibsSession = FlyerGibsSession(
            sfTracker,
            ImpressionDefaultsDvc,
            conversionFunction,
            payloadMigrationFunction
        )

        private object FlyerGibsConversion : (
            ImpressionIdentifier,
            ImpressionIdentifier,
            FlyerGibsImpressionPayload
        ) -> FlyerGibsEvent.Impression {
            // Only the collection id and title leave the payload; they are followed by the two
            // identifiers.
            override fun invoke(
                origin: ImpressionIdentifier,
                exit: ImpressionIdentifier,
                payload: FlyerGibsImpressionPayload
            ) = FlyerGibsEvent.Impression(
                payload.collectionId,
                payload.collectionTitle,
                origin,
                exit
            )
        }
    }

    /**
     * Overwrites the title on every call, including with an empty string.
     */
    fun setCollectionTitlePayload(title : String) {
        payload.also {
            it.collectionTitle = title
        }
    }

    /**
     * Provides the initial payload, with id 0 and an empty title.
     */
    override fun createPayload() = FlyerGibsImpressionPayload.Default()

    fun exitMemo() = updateExit(MemoIdf)

    fun exitViewer() = updateExit(ViewerIdf)

    /**
     * Sets the id with no check, so 0 cannot be told apart from the default.
     */
    fun setCollectionIdPayload(id : Int) {
        payload.also {
            it.collectionId = id
        }
    }
}
