/*
 * Tracks one visit to the store details screen. The screen writes into a mutable payload through
 * the setters and names how it was left with one of the exit methods. The conversion function
 * given to the base Session maps origin, exit and payload to a StoreDetailsEvent.Impression.
 * Factory.get wires the session to the tracker and the DVC impression defaults.
 */
package com.melretec.sftracker.dvc.storedetails

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.CardPlusLandingIdf
import com.melretec.sftracker.dvc.session.identifiers.CardPlusLaunchIdf
import com.melretec.sftracker.dvc.session.identifiers.NavigateIdf
import com.melretec.sftracker.dvc.session.identifiers.PhoneCallIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf

/**
 * Session of the store details screen. Setters overwrite the payload; each exit records how the
 * screen was left.
 */
class StoreDetailsSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, StoreDetailsImpressionPayload) -> StoreDetailsEvent.Impression
) : Session<StoreDetailsImpressionPayload, StoreDetailsEvent.Impression>(eventHandler, impressionDefaults, conversionFunction) {

    /**
     * It keeps no field of its own, so reads and writes go straight to the payload.
     */
    var storeId: Int
        get() = payload.storeId
        set(value) {
            payload.storeId = value
        }

    override fun createPayload() = StoreDetailsImpressionPayload.Default()

    /**
     * Id and name are set together so the two never describe different retailers, and
     * setCategoryPayload below does the same for the category.
     */
    fun setRetailerPayload(id: Int, name: String) {
        payload.retailerId = id
        payload.retailerName = name
    }

    fun setCategoryPayload(id: Int, name: String) {
        payload.categoryId = id
        payload.categoryName = name
    }

    /**
     * This overwrites rather than adds, so calling it with 3 and then 5 leaves flyersShown at 5.
     */
    fun onFlyersShown(flyersAmount: Int) {
        payload.flyersShown = flyersAmount
    }

    fun exitCardPlusLanding() = updateExit(CardPlusLandingIdf)

    fun exitCardPlusLaunch() = updateExit(CardPlusLaunchIdf)

    fun exitNavigate() = updateExit(NavigateIdf)

    fun exitPhoneCall() = updateExit(PhoneCallIdf)

    fun exitRetailerDetails() = updateExit(RetailerDetailsIdf)

    fun exitViewer() = updateExit(ViewerIdf)

    companion object Factory {
        private val conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, StoreDetailsImpressionPayload) -> StoreDetailsEvent.Impression =
            { origin, exit, payload ->
                with(payload) {
                    // Copies the payload field by field in the event's constructor order, and
                    // since the ids and counts are all Int, reordering one side without the other
                    // would silently shift values into the wrong fields.
                    StoreDetailsEvent.Impression(storeId, retailerId, retailerName, categoryId, categoryName, flyersShown, origin, exit)
                }
            }

        fun get(sfTracker: SFTracker) = StoreDetailsSession(sfTracker, ImpressionDefaultsDvc, conversionFunction)
    }
}
