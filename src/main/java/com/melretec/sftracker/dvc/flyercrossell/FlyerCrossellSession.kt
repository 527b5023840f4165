/*
 * Tracks a flyer cross-sell impression session: the setters fill a mutable payload, the exit
 * methods pass a fixed identifier to the inherited updateExit, and FlyerCrossellConversion turns
 * the payload plus origin and exit identifiers into a FlyerCrossellEvent.Impression. Sessions are
 * built through Factory.get, which supplies the shared conversion object and
 * ImpressionDefaultsDvc, so callers provide only the tracker and a migration function.
 */
package com.melretec.sftracker.dvc.flyercrossell

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.CrossSellEvolutionBannerIdf
import com.melretec.sftracker.dvc.session.identifiers.CrossSellEvolutionSwipeIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf

class FlyerCrossellSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, FlyerCrossellImpressionPayload)
        -> FlyerCrossellEvent.Impression,
    payloadMigrationFunction: (
        FlyerCrossellImpressionPayload,
        FlyerCrossellImpressionPayload,
        Boolean
    ) -> Unit
) : Session<FlyerCrossellImpressionPayload, FlyerCrossellEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction
) {

    /**
     * Copies every payload field, in constructor order, into the impression event and appends the
     * origin and exit identifiers given by the session.
     */
    private object FlyerCrossellConversion : (
        ImpressionIdentifier,
        ImpressionIdentifier,
        FlyerCrossellImpressionPayload
    ) -> FlyerCrossellEvent.Impression {
        override fun invoke(
            origin: ImpressionIdentifier,
            exit: ImpressionIdentifier,
            payload: FlyerCrossellImpressionPayload
        ) = FlyerCrossellEvent.Impression(
            payload.flyerId,
            payload.flyerTitle,
            payload.retailerId,
            payload.retailerName,
            payload.flyerCategoryId,
            payload.flyerCategoryName,
            payload.exitFlyerId,
            payload.exitFlyerTitle,
            payload.numberFlyersShown,
            origin,
            exit
        )
    }

    companion object Factory {

        private val conversionFunction: (
            ImpressionIdentifier,
            ImpressionIdentifier,
            FlyerCrossellImpressionPayload
        ) -> FlyerCrossellEvent.Impression =
                FlyerCrossellConversion

        /**
         * The migration function is declared with a receiver, and Kotlin accepts it where a
         * three-argument function is expected, with the receiver passed as the first payload
         * argument.
         */
        fun get(
            sfTracker: SFTracker,
            payloadMigrationFunction: FlyerCrossellImpressionPayload.(FlyerCrossellImpressionPayload,
                                       Boolean
                    ) -> Unit,
        ): FlyerCrossellSession = FlyerCrossellSession(
            sfTracker,
            ImpressionDefaultsDvc,
            conversionFunction,
            payloadMigrationFunction
        )
    }

    // region Payload mutations
    fun setExitFlyerPayload(id: Int, title: String?) {
        // The id is always overwritten, but a null title leaves the previous title in place, so
        // passing id 5 with null keeps the old title beside the new id.
        payload.also {
            it.exitFlyerId = id
            title?.let { name -> it.exitFlyerTitle = name }
        }
    }

    /**
     * Same rule as the exit flyer: the id always changes, and the name changes only when non-null.
     */
    fun setFlyerCategoryPayload(id: Int, name: String?) {
        payload.also {
            it.flyerCategoryId = id
            name?.let { categoryName -> it.flyerCategoryName = categoryName }
        }
    }

    fun setFlyerPayload(id: Int, title: String?) {
        payload.also {
            it.flyerId = id
            title?.let { name -> it.flyerTitle = name }
        }
    }

    fun setRetailerPayload(id: Int, name: String?) {
        payload.also {
            it.retailerId = id
            name?.let { retailerName -> it.retailerName = retailerName }
        }
    }
    // endregion

    override fun createPayload(): FlyerCrossellImpressionPayload.Default =
        FlyerCrossellImpressionPayload.Default()

    fun exitCrossellEvolutionBannerClick() = updateExit(CrossSellEvolutionBannerIdf)

    fun exitCrossellEvolutionSwipe() = updateExit(CrossSellEvolutionSwipeIdf)

    fun exitViewer() = updateExit(ViewerIdf)

    /**
     * Stores the count as given, with no range check, so zero or a negative value reaches the
     * event unchanged.
     */
    fun onNumberFlyersAvailable(totalFlyersShown: Int): Unit = payload.let {
        it.numberFlyersShown = totalFlyersShown
    }
}
