package it.jalvatia.android.analytics

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString

/**
 * The source reported to Splunk for this identifier: its Splunk name followed by the category id,
 * the retailer id and [detail], each only when present (ids of 0 or less are absent), joined by
 * "_". Example: "category_12" for the category 12 screen. An identifier without a Splunk name gives
 * "".
 */
fun ImpressionIdentifier.getSplunkSource(categoryId: Int, retailerId: Int, detail: String?): String {
    val name = getSplunkNameOrEmptyString()
    if (name.isEmpty()) return ""
    return listOfNotNull(
        name,
        categoryId.takeIf { it > 0 }?.toString(),
        retailerId.takeIf { it > 0 }?.toString(),
        detail?.takeIf { it.isNotEmpty() }
    ).joinToString("_")
}
