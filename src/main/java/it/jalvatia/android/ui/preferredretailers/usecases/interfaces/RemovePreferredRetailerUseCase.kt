package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

/**
 * Removes a retailer from the preferred retailers of the current country. Throws when it can't.
 */
interface RemovePreferredRetailerUseCase {
    suspend operator fun invoke(retailerId: Int)
}
