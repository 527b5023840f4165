/*
 * Declares the suspending storage call that adds a retailer to preferred retailers.
 */
package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

internal interface PreferredRetailerRepository {
    suspend fun addPreferredRetailer(pinId: Int, retailerName: String?): Result<Long>
}
