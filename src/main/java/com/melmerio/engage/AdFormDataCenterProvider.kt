package com.melmerio.engage

import com.melmerio.sdk.model.AdFormDataCenter
import java.util.TimeZone

/**
 * Chooses the ad form data centre for a time zone.
 */
internal interface AdFormDataCenterProvider {
    fun getAdFormDataCenter(timeZone: TimeZone): AdFormDataCenter
}
