/*
 * Tracks one retailer-detail impression. The inherited Session holds the payload that
 * createPayload builds, and callers fill in the retailer id, name and flyer count through the
 * update methods. exitGeneric records where the user left. The conversion function then combines
 * origin, exit and payload into a RetailerDetailEvent.Impression.
 */
package com.melretec.sftracker.dvc.retailerdetail

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc

class RetailerDetailSession(
  eventHandler: EventHandler,
  impressionDefaults: ImpressionDefaultConfiguration,
  conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, RetailerDetailImpressionPayload) -> RetailerDetailEvent.Impression)
: Session<RetailerDetailImpressionPayload, RetailerDetailEvent.Impression>(eventHandler, impressionDefaults, conversionFunction) {

  companion object Factory {
    // Builds the impression event from the session's origin, exit and collected payload
    private val defaultConversion: (
      ImpressionIdentifier,
      ImpressionIdentifier,
      RetailerDetailImpressionPayload) -> RetailerDetailEvent.Impression =
      { origin: ImpressionIdentifier, exit: ImpressionIdentifier, payload: RetailerDetailImpressionPayload ->
          RetailerDetailEvent.Impression(
              payload.retailerId,
              payload.retailerName,
              payload.flyerShown,
              origin,
              exit)
      }

    /**
     * Passes the tracker as the EventHandler together with ImpressionDefaultsDvc, so every session
     * built here uses the same conversion and defaults.
     */
    fun get(sfTracker: SFTracker): RetailerDetailSession {
      return RetailerDetailSession(sfTracker, ImpressionDefaultsDvc, defaultConversion)
    }
  }

  fun exitGeneric(impressionIdentifier: ImpressionIdentifier) {
    updateExit(impressionIdentifier)
  }

  /**
   * Overwrites only the id and name, so a count already set with updateFlyerShown is kept.
   */
  fun updateRetailerPayload(retailerId: Int, retailerName: String) {
    payload.run {
      this.retailerId = retailerId
      this.retailerName = retailerName
    }
  }

  /**
   * Until it is updated, the payload reports retailerId 0, an empty name and flyerShown 0.
   */
  override fun createPayload(): RetailerDetailImpressionPayload.Default {
    return RetailerDetailImpressionPayload.Default()
  }

  /**
   * Lets callers read the current count before they pass an adjusted value to updateFlyerShown.
   */
  fun getFlyerShown() = payload.flyerShown

  fun updateFlyerShown(flyerShown: Int) {
    payload.flyerShown = flyerShown
  }
}
