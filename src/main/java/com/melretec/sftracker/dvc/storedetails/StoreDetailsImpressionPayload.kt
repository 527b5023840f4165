/*
 * Declares the mutable store-details payload that a session fills in, plus a Default that starts
 * with zero ids and empty names.
 */
package com.melretec.sftracker.dvc.storedetails

import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * The store shown, its retailer and category, and how many flyers it showed.
 */
interface StoreDetailsImpressionPayload : ImpressionPayload {
    var storeId: Int
    var retailerId: Int
    var retailerName: String
    var categoryId: Int
    var categoryName: String
    var flyersShown: Int

    /**
     * Every id and count is 0 until a setter runs, so an impression built before the setters are
     * called reports 0 for them.
     */
    class Default(
        override var storeId: Int = 0,
        override var retailerId: Int = 0,
        override var retailerName: String = "",
        override var categoryId: Int = 0,
        override var categoryName: String = "",
        override var flyersShown: Int = 0
    ) : StoreDetailsImpressionPayload
}
