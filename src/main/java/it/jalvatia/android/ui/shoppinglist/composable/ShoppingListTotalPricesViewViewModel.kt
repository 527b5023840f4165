/*
 * Keeps the state of a two-button list/grid toggle. onButtonToggled finds the tapped button's
 * position, publishes it through selectedIndexFlow, and then passes the matching
 * ShoppingListViewMode to the caller's callback.
 */
package it.jalvatia.android.ui.shoppinglist.composable

import androidx.lifecycle.ViewModel
import com.melretec.coreui.entity.IconToggleButton
import com.webfacile.volantinofacile.R
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListViewMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShoppingListTotalPricesViewViewModel() : ViewModel() {
    val toggleButtons = listOf(
        IconToggleButton(R.drawable.icon_list_primary_color),
        IconToggleButton(R.drawable.icon_products_primary_color)
    )

    private val selectedIndex = MutableStateFlow(0)
    val selectedIndexFlow = selectedIndex.asStateFlow()

    fun onButtonToggled(toggledButton: IconToggleButton, onSwitch: (mode: ShoppingListViewMode) -> Unit) {
        // If the button is not in toggleButtons, indexOf returns -1. That -1 is stored as the
        // selected index and falls through to LIST.
        val index = toggleButtons.indexOf(toggledButton)
        selectedIndex.value = index
        val newState =
        when (index) {
            0 -> ShoppingListViewMode.LIST
            1 -> ShoppingListViewMode.GRID
            else -> ShoppingListViewMode.LIST
        }

        onSwitch(newState)
    }
}
