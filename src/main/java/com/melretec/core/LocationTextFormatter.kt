package com.melretec.core

import android.location.Location
import java.util.Locale

/**
 * Formats a location as the text that labels it.
 */
object LocationTextFormatter {

    /**
     * "latitude,longitude" with two decimals and a decimal point (e.g. 45.4642, 9.19 gives
     * "45.46,9.19"), or an empty string when there is no location.
     */
    fun format(location: Location?): String =
        location?.let { String.format(Locale.US, "%.2f,%.2f", it.latitude, it.longitude) } ?: ""
}
