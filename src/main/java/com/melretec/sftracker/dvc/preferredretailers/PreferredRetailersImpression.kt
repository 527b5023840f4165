/*
 * Event holding Float coordinates and an optional UtmMedium, with no retailer data attached.
 */
package com.melretec.sftracker.dvc.preferredretailers

import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.base.event.Event

data class PreferredRetailersImpression(
    val latitude: Float,
    val longitude: Float,
    val utmMedium: UtmMedium?,
) : Event
