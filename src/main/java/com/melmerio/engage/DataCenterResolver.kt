package com.melmerio.engage

import com.melmerio.sdk.model.AdFormDataCenter
import java.util.Date
import java.util.TimeZone

/**
 * Compute datacenter to use based on timezone.
 */
internal class DataCenterResolver : AdFormDataCenterProvider {

  // Compute datacenter to use based on timezone.
  override fun getAdFormDataCenter(timeZone: TimeZone): AdFormDataCenter {
    // Uses the offset at the current instant, DST included. Integer division truncates: -1h30
    // gives -1 (STANDARD), and -2h30 gives -2 (AMERICA).
    val hours = timeZone.getOffset(Date().time) / 3600000
    return if (hours <= -2) {
      AdFormDataCenter.AMERICA
    } else {
      AdFormDataCenter.STANDARD
    }
  }
}
