/*
 * Defines the events that record user actions and impressions on a retailer detail screen, each a
 * data class implementing Event and keyed by a retailer id. Impression also implements the payload
 * interfaces, so a session can build it from the retailer id, name and flyer count it has
 * collected, plus origin and exit identifiers.
 */
package com.melretec.sftracker.dvc.retailerdetail

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class RetailerDetailEvent {

  data class ViewLastRetailerItem(val retailerId: Int, val retailerName: String): Event

  data class OnTapButtonSite(val url: String, val retailerId: Int): Event

  data class OnTapHeroImage(val url: String, val retailerId: Int): Event

  /**
   * The retailer fields are var so they match the mutable payload properties, while origin and
   * exit stay fixed once the event is built.
   */
  data class Impression(
    override var retailerId: Int,
    override var retailerName: String,
    override var flyerShown: Int,
    override val origin: ImpressionIdentifier,
    override val exit: ImpressionIdentifier
  ): Event, RetailerDetailImpressionPayload, CommonPayload

  data class RetailerDetailImpression(val retailerId: Int, val source: ImpressionIdentifier, val latitude: Double, val longitude: Double): Event

  data class ImpressionTabOffers(val retailerId: Int): Event
  data class ImpressionTabMemo(val retailerId: Int): Event
  data class ImpressionTabStores(val retailerId: Int): Event

  /**
   * Unlike OnTapButtonSite, the url here is nullable, so the impression can be recorded even when
   * no site url exists.
   */
  data class ImpressionButtonSite(val url: String?, val retailerId: Int): Event

  data class ImpressionHeroImage(val url: String?, val retailerId: Int): Event
}
