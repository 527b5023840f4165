/*
 * Forwards viewer events to AppsFlyer through the adapter's trackEvent. A flyer open fans out into
 * three tracked events: a custom "EventV", a purchase and a content view, plus "EventFV" when the
 * event flags a first open. A memo creation sends a single "memo_create" event built by
 * buildFlyerParams. Standard event and parameter names come from the adapter's constants, while
 * the custom names are literals here.
 */
package com.melretec.sftracker.dvc.viewer.processor

import com.melretec.sftracker.base.adapter.providers.AppsFlyerAdapter
import com.melretec.sftracker.base.adapter.providers.AppsFlyerConstants
import com.melretec.sftracker.dvc.viewer.ViewerEvent

class AppsFlyerViewerClusterProcessor(private val appsFlyerAdapter: AppsFlyerAdapter) :
    AbstractAppsFlyerViewerClusterProcessor() {

    /**
     * Taken from the adapter once at construction, so every call names its keys from the same
     * constants instance.
     */
    val constants: AppsFlyerConstants = appsFlyerAdapter.constants

    /**
     * Used only by processViewerMemoCreate. The flyer id goes out as a string, unlike the
     * flyer-open events, which pass it unconverted.
     */
    private fun buildFlyerParams(flyerId: Int, retailerSlug: String, categoryName: String) = mapOf(
        "flyer_id" to flyerId.toString(),
        "retailer_slug" to retailerSlug,
        "category" to categoryName
    )

    override fun processViewerFlyerOpen(event: ViewerEvent.FlyerOpen) {
        // Null slugs become empty strings, so the category and retailer keys are always present.
        // Revenue is sent here as the event holds it.
        appsFlyerAdapter.trackEvent(
            "EventV",
            mapOf(
                "flyer" to event.flyerId,
                "category" to (event.categorySlug ?: ""),
                "retailer" to (event.retailerSlug ?: ""),
                constants.REVENUE to event.flyerRevenue
            )
        )
        // The receipt id joins flyerId and timestamp with no separator: for example, flyer 42 with
        // timestamp 1700 gives "421700". Price and quantity are fixed at 1, and revenue is
        // converted to Double.
        appsFlyerAdapter.trackEvent(
            constants.PURCHASE,
            mapOf(
                constants.CONTENT_ID to event.flyerId,
                constants.RECEIPT_ID to "${event.flyerId}${event.timestamp}",
                constants.PRICE to 1,
                constants.QUANTITY to 1,
                constants.REVENUE to event.flyerRevenue.toDouble()
            )
        )

        appsFlyerAdapter.trackEvent(constants.CONTENT_VIEW, mapOf(constants.CONTENT_ID to event.flyerId))


        // The first-open event goes out last and only when the event's flag is set. It carries the
        // same slug fallback as "EventV" but no revenue.
        if (event.needToTrackFirstFlyerOpen)
            appsFlyerAdapter.trackEvent(
                "EventFV",
                mapOf(
                    "flyer" to event.flyerId,
                    "category" to (event.categorySlug ?: ""),
                    "retailer" to (event.retailerSlug ?: ""),
                )

            )
    }

    override fun processViewerMemoCreate(event: ViewerEvent.MemoCreate) {
        appsFlyerAdapter.trackEvent(
            MEMO_CREATE, buildFlyerParams(
                flyerId = event.flyerId,
                retailerSlug = event.retailerSlug ?: "",
                categoryName = event.categoryName ?: ""
            )
        )
    }

    companion object {
        const val MEMO_CREATE = "memo_create"
    }
}
