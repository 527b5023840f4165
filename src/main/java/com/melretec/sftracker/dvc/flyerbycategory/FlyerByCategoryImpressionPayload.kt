package com.melretec.sftracker.dvc.flyerbycategory

import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * Defines which fields make up the flyer by category impression Splunk event.
 */
interface FlyerByCategoryImpressionPayload : ImpressionPayload {
    /**
     * These are declared var, so every implementation must allow reassignment. Default built with
     * no arguments holds false, 0, an empty name and 0 flyers.
     */
    var isCategoryTabBar: Boolean
    var categoryId: Int
    var categoryName: String
    var numberFlyersShown: Int

    // A plain implementation of this interface, so that an instance
    // can be passed around without implementing the interface elsewhere.
    class Default(
            override var isCategoryTabBar: Boolean = false,
            override var categoryId: Int = 0,
            override var categoryName: String = "",
            override var numberFlyersShown: Int = 0) : FlyerByCategoryImpressionPayload
}
