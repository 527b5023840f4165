/*
 * Turns a flyer-open event into a string-valued parameter map and logs it as "flyer_open" through
 * the Firebase adapter.
 */
package com.melretec.sftracker.dvc.shared

import com.melretec.sftracker.base.adapter.providers.FirebaseAdapter
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.base.utils.getIsoCode3
import com.melretec.sftracker.dvc.utils.ext.toIntString

/**
 * Optional ids and the country become null when absent; the whole map then goes through
 * removeNullValues before logging.
 */
private fun FirebaseFlyerOpen.buildFlyerOpenParams() = mapOf(
        "flyer_id" to flyerId.toString(),
        "is_paying" to flyerPremium.toIntString(),
        "category_id" to categoryId?.toString(),
        "category_name" to categoryName,
        "retailer_id" to retailerId?.toString(),
        "retailer_name" to retailerName,
        "country" to country?.getIsoCode3()).removeNullValues()

fun FirebaseAdapter.processFirebaseFlyerOpen(event: FirebaseFlyerOpen) {
    // Parameters are rebuilt from the event on every call.
    logEvent("flyer_open", event.buildFlyerOpenParams())
}
