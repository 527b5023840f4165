/*
 * Holds the selected notification categories as an in-memory bit sum that starts at zero, and
 * publishes every change through a shared flow.
 */
package it.jalvatia.android.ui.drawer.push.settings

import it.jalvatia.android.category.contract.model.Category
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object PushSettingsBitmaskSum {
    private val _observeBitmaskUpdatesFlow = MutableSharedFlow<Int>()
    val observeBitmaskUpdatesFlow: SharedFlow<Int> = _observeBitmaskUpdatesFlow

    private var bitmask: Int = 0

    fun isCategorySelected(category: Category) = (bitmask and category.bitmask) == category.bitmask

    suspend fun setCategorySelected(category: Category, selected: Boolean) {
        when {
            // The guards make repeated calls harmless: with bitmask 0b0101 and category 0b0100,
            // selecting changes nothing and deselecting yields 0b0001.
            selected && !isCategorySelected(category) -> updateBitmask(bitmask.plus(category.bitmask))
            !selected && isCategorySelected(category) -> updateBitmask(bitmask.minus(category.bitmask))
        }
    }

    suspend fun updateBitmask(value: Int) {
        bitmask = value
        // With no replay or buffer, emit suspends until current collectors take the value, and the
        // value is lost when there are no collectors.
        _observeBitmaskUpdatesFlow.emit(value)
    }
}
