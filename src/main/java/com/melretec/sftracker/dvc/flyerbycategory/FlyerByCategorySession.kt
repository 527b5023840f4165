/*
 * Plugs the flyer-by-category session into the generic Session. The base class is given the event
 * handler, the defaults, a converter from origin, exit and payload to the impression event, and a
 * migration function. This subclass supplies a fresh payload. The Factory builds sessions that
 * send through the tracker, which serves as their event handler, and always use
 * ImpressionDefaultsDvc.
 */
package com.melretec.sftracker.dvc.flyerbycategory

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc

/**
 * Session of the flyers of one category. The migration runs on the new payload as receiver, with
 * the previous payload and whether it was the default one.
 */
class FlyerByCategorySession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, FlyerByCategoryImpressionPayload) -> FlyerByCategoryEvent.Impression,
    payloadMigrationFunction: FlyerByCategoryImpressionPayload.(FlyerByCategoryImpressionPayload, Boolean) -> Unit
) : Session<FlyerByCategoryImpressionPayload, FlyerByCategoryEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction
) {

    /**
     * Returns a new Default instance on each call, so two payloads never share state.
     */
    override fun createPayload() = FlyerByCategoryImpressionPayload.Default()

    companion object Factory {
        // Copies the payload's four fields into the impression in constructor order, then origin
        // and exit; it captures nothing, so every session the factory builds shares it.
        private val conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, FlyerByCategoryImpressionPayload) -> FlyerByCategoryEvent.Impression =
            { origin, exit, payload ->
                FlyerByCategoryEvent.Impression(
                    payload.isCategoryTabBar,
                    payload.categoryId,
                    payload.categoryName,
                    payload.numberFlyersShown,
                    origin,
                    exit
                )
            }

        // Only the migration function varies from caller to caller; the converter and the defaults
        // are fixed.
        fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: FlyerByCategoryImpressionPayload.(FlyerByCategoryImpressionPayload, Boolean) -> Unit
        ) = FlyerByCategorySession(sfTracker, ImpressionDefaultsDvc, conversionFunction, payloadMigrationFunction)
    }
}
