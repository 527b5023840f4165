package it.jalvatia.android.ui.shoppinglist.eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Tells the screens that a product has just been added to the shopping list.
 */
object ShoppingListEventBus {
    private val mutableProductAddedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once per product added; there is no replay, so only collectors present hear it. */
    val productAddedEvents: SharedFlow<Unit> = mutableProductAddedEvents.asSharedFlow()

    fun notifyAddProduct() {
        mutableProductAddedEvents.tryEmit(Unit)
    }
}
