/*
 * Builds the property map for a cross-sell impression tag: seven origin properties, plus exit
 * flyer properties when they are usable. The processor merges that map with the common properties
 * and sends it as "Cross Sell Viewed".
 */
package com.melretec.sftracker.dvc.flyercrossell.processor

import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellEvent
import com.melretec.sftracker.dvc.flyercrossell.FlyerCrossellImpressionPayload
import com.melretec.sftracker.dvc.localytics.extractLocalyticsCommonPayload

/**
 * Exit properties are added only when both the id is non-zero and the title is non-empty; an exit
 * id of 0 or an empty title yields no exit keys at all.
 */
private fun FlyerCrossellImpressionPayload.exitFlyerProperties(): Map<String, String> =
    if (exitFlyerId != 0 && !exitFlyerTitle.isEmpty()) mapOf(
        "Exit Flyer ID" to "$exitFlyerId",
        "Exit Flyer Title" to exitFlyerTitle
    ) else emptyMap()

/**
 * Numeric fields become strings through templates, so an unset id shows as "0" instead of being
 * left out.
 */
internal fun FlyerCrossellImpressionPayload.originFlyerProperties(): Map<String, String> =
    mapOf(
        "Origin Flyer ID" to "$flyerId",
        "Origin Flyer Title" to flyerTitle,
        "Origin Retailer ID" to "$retailerId",
        "Origin Retailer Name" to retailerName,
        "Origin Flyer Category ID" to "$flyerCategoryId",
        "Origin Flyer Category Name" to flyerCategoryName,
        "Number Flyers Shown" to "$numberFlyersShown"
    ).plus(exitFlyerProperties())

/**
 * Tags the cross-sell impression with its origin and exit plus the flyer properties above.
 */
class LocalyticsFlyerCrossellClusterProcessor(private val localyticsAdapter: LocalyticsAdapter) :
    AbstractLocalyticsFlyerCrossellClusterProcessor() {

    // The event is used as the payload here, and in the sum the flyer properties win over any
    // common property with the same key.
    override fun processFlyerCrossellImpression(event: FlyerCrossellEvent.Impression) {
        localyticsAdapter.tagEvent(
            "Cross Sell Viewed",
            event.extractLocalyticsCommonPayload() + event.originFlyerProperties()
        )
    }
}
