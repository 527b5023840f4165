/*
 * Holds the selected categories as one integer bitmask, adding or subtracting a category's bits
 * only when its selection actually changes, and emits each new value on a shared flow.
 */
package it.jalvatia.android.ui.mainscreen.login.preferences

import it.jalvatia.android.category.contract.model.Category
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CategoryPreferencesBitmaskSum {

    private var selectedBitmask = 0

    private val bitmaskUpdates = MutableSharedFlow<Int>()
    val observeBitmaskUpdatesFlow: SharedFlow<Int> = bitmaskUpdates

    private suspend fun updateBitmask(value: Int) {
        selectedBitmask = value
        bitmaskUpdates.emit(selectedBitmask)
    }

    fun isCategorySelected(category: Category): Boolean {
        // Every bit of the category mask must be set, so a zero mask always counts as selected.
        return (selectedBitmask and category.bitmask) == category.bitmask
    }

    suspend fun setCategorySelected(category: Category, selected: Boolean) {
        if (selected && !isCategorySelected(category)) {
            updateBitmask(selectedBitmask + category.bitmask)
        } else if (!selected && isCategorySelected(category)) {
            updateBitmask(selectedBitmask - category.bitmask)
        }
    }
}
