package it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist

import it.jalvatia.android.retailer.contract.model.Store

/**
 * The store of a flyer's retailer nearest to the user.
 */
interface GetNearestStoreUseCase {
    suspend fun getNearestStore(flyerId: Int): Result<Store>

    suspend operator fun invoke(flyerId: Int): Result<Store> = getNearestStore(flyerId)
}
