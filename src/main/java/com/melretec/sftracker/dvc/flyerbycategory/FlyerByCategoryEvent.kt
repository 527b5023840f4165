/*
 * Declares the flyer-by-category tracking events. Each nested data class implements Event itself,
 * while the sealed parent does not.
 */
package com.melretec.sftracker.dvc.flyerbycategory

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

/**
 * Describes all available events from the FlyerByCategory cluster ready for Splunk tracking.
 */
sealed class FlyerByCategoryEvent {
    data class ScreenEnter(val categoryId : Int) : Event
    /**
     * The constructor values override the fields of both payload interfaces. The category fields
     * are var and can change after construction, while origin and exit stay fixed.
     */
    data class Impression(
        override var isCategoryTabBar: Boolean,
        override var categoryId: Int,
        override var categoryName: String,
        override var numberFlyersShown: Int,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier) : Event,
        FlyerByCategoryImpressionPayload,
        CommonPayload
}
