package it.jalvatia.android.ui.preferredretailers

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * One row of the preferred retailers list: the retailer, what its row shows and whether its
 * notifications are on.
 */
data class PreferredRetailerItem(
    val retailer: Retailer,
    val data: Data,
    val notificationIsActive: Boolean
)

/**
 * What a preferred retailer row shows: its flyers, or an empty state that depends on whether its
 * notifications are on.
 */
sealed class Data {
    data class Content(val flyers: List<Flyer>) : Data()
    object EmptyStateWithNotificationOn : Data()
    object EmptyStateWithNotificationOff : Data()
}
