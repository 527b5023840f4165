package com.melretec.sftracker.dvc.shared

import com.melretec.core.Country

/**
 * Used for [FirebaseAdapter.processFirebaseFlyerOpen] parameters.
 */
interface FirebaseFlyerOpen {

    /**
     * Flyer open identifier.
     */
    val flyerId: Int

    /**
     * Flag indicating if the flyer is premium or not.
     *
     * Firebase property: "is_paying"
     */
    val flyerPremium: Boolean

    /**
     * Optional category identifier.
     */
    val categoryId: Int?

    /**
     * Optional category name.
     */
    val categoryName: String?

    /**
     * Optional retailer identifier.
     */
    val retailerId: Int?

    /**
     * Optional retailer name.
     */
    val retailerName: String?

    val country: Country?
}
