package it.jalvatia.android.ui.shoppinglist.eventbus

import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The layout (list or grid) chosen with the switch. It starts as LIST.
 */
class ShoppingListSwitchEventBus {
    private val type = MutableStateFlow(ShoppingListType.LIST)

    val shoppingListSwitchFlow: StateFlow<ShoppingListType> = type

    fun updateType(shoppingListType: ShoppingListType) {
        type.value = shoppingListType
    }
}
