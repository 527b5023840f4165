/*
 * Bundles UTM attribution fields; each instance gets a fresh random session id unless one is
 * passed in.
 */
package it.jalvatia.android.utils.viewability

import com.melretec.core.sftracker.ImpressionIdentifier
import java.util.UUID

data class UtmData(
  val utmSource: String?,
  val utmMedium: ImpressionIdentifier?,
  val spMedium: String?,
  val sessionId: String = UUID.randomUUID().toString()
)
