/*
 * Event carrying Float coordinates, an optional UtmMedium and a PreferredRetailer list; generated
 * equality compares the list element by element.
 */
package com.melretec.sftracker.dvc.preferredretailers

import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.preferredretailers.processor.PreferredRetailer

data class UpdatePreferredRetailersList(
    val latitude: Float,
    val longitude: Float,
    val utmMedium: UtmMedium?,
    val preferredRetailers: List<PreferredRetailer>,
) : Event
