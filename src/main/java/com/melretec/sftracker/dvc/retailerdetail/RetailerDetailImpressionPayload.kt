/*
 * Declares the mutable retailer fields a retailer-detail session gathers for its impression;
 * Default starts them at 0 and an empty name.
 */
package com.melretec.sftracker.dvc.retailerdetail

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface RetailerDetailImpressionPayload : ImpressionPayload {

  var retailerId: Int
  var retailerName: String
  var flyerShown: Int

  class Default(
      override var retailerId: Int = 0,
      override var retailerName: String = "",
      override var flyerShown: Int = 0) : RetailerDetailImpressionPayload
}
