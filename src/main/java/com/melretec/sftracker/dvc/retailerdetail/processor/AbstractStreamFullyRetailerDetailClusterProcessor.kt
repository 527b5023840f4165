/*
 * Routes incoming tracking events to one typed handler per retailer detail event kind. The final
 * process override checks the runtime type of each Event and hands it, already cast, to the
 * matching abstract method, so subclasses supply the eight handlers but cannot change the routing.
 */
package com.melretec.sftracker.dvc.retailerdetail.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailEvent

/**
 *  Dispatches retailer detail events to the matching process method.
 */
abstract class AbstractStreamFullyRetailerDetailClusterProcessor: ClusterProcessor {
  final override fun process(event: Event) {
    // Used as a statement, this when needs no else branch: an event that matches none of the
    // listed types, such as one from another cluster, is ignored with no call and no error.
    when (event) {
      is RetailerDetailEvent.ImpressionButtonSite -> processRetailerDetailImpressionButtonSite(event)
      is RetailerDetailEvent.ImpressionHeroImage -> processRetailerDetailImpressionHeroImage(event)
      is RetailerDetailEvent.ImpressionTabMemo -> processRetailerDetailImpressionTabMemo(event)
      is RetailerDetailEvent.ImpressionTabOffers -> processRetailerDetailImpressionTabOffers(event)
      is RetailerDetailEvent.ImpressionTabStores -> processRetailerDetailImpressionTabStores(event)
      is RetailerDetailEvent.OnTapButtonSite -> processRetailerDetailOnTapButtonSite(event)
      is RetailerDetailEvent.OnTapHeroImage -> processRetailerDetailOnTapHeroImage(event)
      is RetailerDetailEvent.RetailerDetailImpression -> processRetailerDetailRetailerDetailImpression(event)
    }
  }

  /**
   * Each handler is called only from process, with the event narrowed to its subtype by the smart
   * cast there.
   */
  abstract fun processRetailerDetailImpressionButtonSite(event:RetailerDetailEvent.ImpressionButtonSite)

  abstract fun processRetailerDetailImpressionHeroImage(event:RetailerDetailEvent.ImpressionHeroImage)

  abstract fun processRetailerDetailImpressionTabMemo(event:RetailerDetailEvent.ImpressionTabMemo)

  abstract fun processRetailerDetailImpressionTabOffers(event:RetailerDetailEvent.ImpressionTabOffers)

  abstract fun processRetailerDetailImpressionTabStores(event:RetailerDetailEvent.ImpressionTabStores)

  abstract fun processRetailerDetailOnTapButtonSite(event:RetailerDetailEvent.OnTapButtonSite)

  abstract fun processRetailerDetailOnTapHeroImage(event:RetailerDetailEvent.OnTapHeroImage)

  abstract fun processRetailerDetailRetailerDetailImpression(event:RetailerDetailEvent.RetailerDetailImpression)

}
