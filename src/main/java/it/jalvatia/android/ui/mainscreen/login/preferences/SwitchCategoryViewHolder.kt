package it.jalvatia.android.ui.mainscreen.login.preferences

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R

/**
 * A category row of the preferences step: the category name and a switch that shows whether the
 * category is in the selected bitmask. Toggling it is reported to the listener.
 */
class SwitchCategoryViewHolder(
    itemView: View,
    private val listener: SwitchCategoryAdapter.CategorySelectableListener,
    private val categoryPreferencesBitmaskSum: CategoryPreferencesBitmaskSum
) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = ViewCompat.requireViewById(itemView, R.id.item_category_wizard_name)
    private val switchView: SwitchCompat = ViewCompat.requireViewById(itemView, R.id.item_category_wizard_switch)

    fun fill(item: UserPreferenceItem, position: Int) {
        val category = item.category ?: return
        nameView.text = category.name
        // The listener is cleared first, so setting the bound state is not reported as a toggle.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = categoryPreferencesBitmaskSum.isCategorySelected(category)
        switchView.setOnCheckedChangeListener { _, isChecked ->
            listener.onClickCategory(category, isChecked, position)
        }
    }
}
