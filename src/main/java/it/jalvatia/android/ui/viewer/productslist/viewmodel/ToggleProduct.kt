package it.jalvatia.android.ui.viewer.productslist.viewmodel

import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.AddProductToShoppingListUseCase
import java.util.Date

/**
 * A product of a flyer to save to, or remove from, the shopping list.
 */
data class ToggleProductParams(
    val retailerId: Int,
    val productId: String,
    val flyerId: Int,
    val flyerTitle: String,
    val flyerStartDate: Date,
    val flyerEndDate: Date,
)

/**
 * Saves a product to the shopping list, or removes it when it is saved; the result is true when
 * the product is saved afterwards.
 */
interface ToggleProduct {
    suspend fun toggle(params: ToggleProductParams): Result<Boolean>
}

class ToggleProductImpl(
    private val addProductToShoppingListUseCase: AddProductToShoppingListUseCase,
) : ToggleProduct {
    override suspend fun toggle(params: ToggleProductParams): Result<Boolean> = runCatching {
        addProductToShoppingListUseCase(params)
    }
}
