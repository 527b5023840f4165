package it.jalvatia.android.ui.viewer.landingactivity.viewmodel

import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * What the viewer toolbar shows: the retailer (logo, tap to its details), the flyer title and the
 * subtitle (validity).
 */
data class ToolbarData(
    val retailer: Retailer,
    val title: String?,
    val subTitle: String?,
)
