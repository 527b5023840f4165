/*
 * Event recording a retailer slug added within a given country.
 */
package com.melretec.sftracker.dvc.preferredretailers

import com.melretec.core.Country
import com.melretec.sftracker.base.event.Event

data class AddRetailer(
    val country: Country,
    val retailerSlug: String,
) : Event
