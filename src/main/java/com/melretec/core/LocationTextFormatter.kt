package com.melretec.core

import com.melretec.location.position.behaviors.IDCLocation

/**
 * The label a position is shown and remembered under: its place name, else its address.
 */
object LocationTextFormatter {
    fun format(location: IDCLocation): String = location.featureName.ifEmpty { location.rGeocodedString }
}
