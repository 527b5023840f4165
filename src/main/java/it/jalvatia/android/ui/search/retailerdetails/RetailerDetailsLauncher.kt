/*
 * Collects a context, an optional origin and an optional retailer through chained setters. create
 * then builds the intent and keeps it for getIntent. Setters called after create do not change the
 * stored intent until create runs again.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * Builds the intent of the retailer details screen through RetailerDetailsBuilder.
 */
class RetailerDetailsLauncher {
    private var context: Context? = null
    private var origin: ImpressionIdentifier? = null
    private var retailer: Retailer? = null
    private var intent: Intent? = null

    fun withContext(context: Context): RetailerDetailsLauncher = apply { this.context = context }

    fun withOrigin(origin: ImpressionIdentifier): RetailerDetailsLauncher = apply { this.origin = origin }

    fun withRetailer(retailer: Retailer?): RetailerDetailsLauncher = apply { this.retailer = retailer }

    /**
     * Throws IllegalArgumentException if no context was set. The origin is added only when
     * present; the retailer is passed even when null.
     */
    fun create(): RetailerDetailsLauncher = apply {
        val builder = RetailerDetailsBuilder()
            .with(requireNotNull(context) { "withContext must be called before create" })
            .retailer(retailer)
        origin?.let { builder.from(it) }
        intent = builder.build().intent()
    }

    /**
     * Null until create has run.
     */
    fun getIntent(): Intent? = intent
}
