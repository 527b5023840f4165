package it.jalvatia.android.ui.search.retailerdetails

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Implemented by the retailer details activity: its tabs report where the user leaves to and how
 * many flyers they showed, for the retailer details session.
 */
interface RetailerDetailSessionListener {
    fun changeExit(identifier: ImpressionIdentifier)
    fun flyerShown(count: Int)
}
