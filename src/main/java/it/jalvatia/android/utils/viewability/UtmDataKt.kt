/*
 * Builds UtmData from an impression identifier by pairing the session's UTM source with a medium
 * derived from category and retailer ids, where zero marks either id as absent.
 */
@file:JvmName("UtmDataKt")

package it.jalvatia.android.utils.viewability

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.analytics.getSplunkSource
import it.jalvatia.android.analytics.install.SessionHelper

const val INVALID_CATEGORY_ID = 0
const val INVALID_RETAILER_ID = 0

fun createFromIdentifier(
  source: ImpressionIdentifier?,
  categoryId: Int = INVALID_CATEGORY_ID,
  retailerId: Int = INVALID_RETAILER_ID
): UtmData {
  // A null source or an empty derived string both leave spMedium null.
  val spMedium = source?.getSplunkSource(categoryId, retailerId, null)?.emptyToNull()
  return UtmData(SessionHelper.utmSource, source, spMedium)
}

private fun String?.emptyToNull(): String? {
  return if (this.isNullOrEmpty()) null else this
}
