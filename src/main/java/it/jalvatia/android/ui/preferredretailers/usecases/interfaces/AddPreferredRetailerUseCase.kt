package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

/**
 * Adds a retailer to the preferred retailers of the current country. The Result holds the new row
 * id, or the failure.
 */
interface AddPreferredRetailerUseCase {
    suspend fun addRetailer(retailerId: Int, retailerSlug: String?): Result<Long>
}
