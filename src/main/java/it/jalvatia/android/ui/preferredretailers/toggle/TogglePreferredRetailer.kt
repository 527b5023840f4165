/*
 * Contract for flipping a retailer's preferred status and reporting its resulting state.
 */
package it.jalvatia.android.ui.preferredretailers.toggle

interface TogglePreferredRetailer {

    suspend fun toggle(retailerId: Int, retailerSlug: String?): Result<PreferredRetailerToggleState>
}
