package com.melretec.sftracker.dvc.preferredretailers.processor

/**
 * A retailer in the user's preferred list, as tracked.
 */
data class PreferredRetailer(
    val retailerId: Int,
    val retailerSlug: String,
)
