package com.melretec.sftracker.dvc.shared

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString

/**
 * The fields of a flyer-view log: which flyer and page, where the user is and what opened it.
 */
interface SplunkFlyerViewed {
    val flyerId: Int
    val flyerPage: Int
    val retailerId: Int?
    val categoryId: Int?
    val latitude: Double?
    val longitude: Double?
    val utmMedium: ImpressionIdentifier
    val utmSource: String?
    val timestamp: Long
}

/**
 * The flyer-view parameters for one phase of a view. The client id from [secretProvider] is
 * left out when empty; null values are left for the caller to drop.
 */
fun extractSplunkFlyerViewed(
    event: SplunkFlyerViewed,
    secretProvider: () -> String,
    kind: FlyerViewKind
): Map<String, String?> = mapOf(
    "fid" to event.flyerId.toString(),
    "fp" to event.flyerPage.toString(),
    "rid" to event.retailerId?.toString(),
    "cid" to event.categoryId?.toString(),
    "lat" to event.latitude?.toString(),
    "lng" to event.longitude?.toString(),
    "utmm" to event.utmMedium.getSplunkNameOrEmptyString(),
    "utms" to event.utmSource,
    "ts" to event.timestamp.toString(),
    "vk" to kind.splunkValue,
    "clid" to secretProvider().ifEmpty { null }
)
