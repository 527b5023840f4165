/*
 * Keeps the flyer, category and retailer context of the web flyer screen in mutable fields that
 * the three setters overwrite, and trackAction copies whatever is set at that moment into a new
 * event for SfTracker. A setter must run before trackAction for its values to appear; unset fields
 * go out as null and isNext as false.
 */
package com.melretec.sftracker.dvc.flyerwebview

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SfTracker

/**
 * The web flyer shown (flyer, category, retailer); each action of the user on it is tracked with
 * them as a [FlyerWebViewEvent.Action].
 */
class FlyerWebViewSession(private val sfTracker: SfTracker) {
    private var flyerId: Int? = null
    private var flyerType: String? = null
    private var isNext = false
    private var categoryId: Int? = null
    private var categoryName: String? = null
    private var retailerId: Int? = null
    private var retailerName: String? = null

    fun setFlyer(id: Int, type: String, isNext: Boolean) {
        flyerId = id
        flyerType = type
        this.isNext = isNext
    }

    fun setCategory(id: Int, name: String?) {
        categoryId = id
        categoryName = name
    }

    fun setRetailer(id: Int, name: String?) {
        retailerId = id
        retailerName = name
    }

    /**
     * Each call builds a new event from the current fields, so later setter calls do not alter
     * events already tracked.
     */
    fun trackAction(action: ImpressionIdentifier) = sfTracker.track(
        FlyerWebViewEvent.Action(flyerId, flyerType, isNext, categoryId, categoryName, retailerId, retailerName, action)
    )
}
