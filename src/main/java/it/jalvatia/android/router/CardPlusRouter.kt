package it.jalvatia.android.router

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * Opens the loyalty-card app for a retailer.
 */
interface CardPlusRouter {
    fun openCardPlus(retailer: Retailer, source: ImpressionIdentifier)
}
