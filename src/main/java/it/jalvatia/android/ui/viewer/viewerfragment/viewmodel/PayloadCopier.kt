/*
 * Fills a new tracking payload from the previous one, so later events keep the same flyer,
 * retailer, campaign, session and store context; it is handed to the payload provider as its copy
 * function. Only the geolocation flag comes from the caller and not from the previous payload, and
 * fields not listed keep whatever the target already holds.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import com.melretec.sftracker.dvc.viewer.ViewerPayload

internal object PayloadCopier : (ViewerPayload, ViewerPayload, Boolean) -> Unit {
    override fun invoke(
        target: ViewerPayload,
        previousPayload: ViewerPayload,
        enableGeolocation: Boolean,
    ) {
        target.geolocationEnabled = enableGeolocation
        target.flyerId = previousPayload.flyerId
        target.retailerId = previousPayload.retailerId
        target.categoryId = previousPayload.categoryId
        target.flyerType = previousPayload.flyerType
        target.utmMedium = previousPayload.utmMedium
        target.utmSource = previousPayload.utmSource
        target.utmCampaign = previousPayload.utmCampaign
        target.origin = previousPayload.origin
        target.source = previousPayload.source
        target.position = previousPayload.position
        target.sessionId = previousPayload.sessionId
        target.impressionId = previousPayload.impressionId
        target.storeId = previousPayload.storeId
    }
}
