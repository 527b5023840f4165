/*
 * Shows a mixed list of header and category rows in a RecyclerView, picking each row's layout and
 * holder from the item's integer type; category holders get the listener and bitmask state passed
 * to the constructor.
 */
package it.jalvatia.android.ui.mainscreen.login.preferences

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.common.adapters.recycler.category.viewholder.CategoryViewHolderHeader
import it.jalvatia.android.ui.mainscreen.adapter.inflate

class SwitchCategoryAdapter(private val listener: CategorySelectableListener, private val categoryPreferencesBitmaskSum: CategoryPreferencesBitmaskSum) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemsSettings: List<UserPreferenceItem> = ArrayList()
        set(value) {
            field = value
            // Any assignment rebinds every row, with no diffing.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (viewHolder) {
            is SwitchCategoryViewHolder -> viewHolder.fill(itemsSettings[position], position)
            is CategoryViewHolderHeader -> viewHolder.fill(itemsSettings[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types come from getItemViewType; any value besides the two PrefItemType codes throws.
        return when (viewType) {
            PrefItemType.HEADER.type -> {
                val headerView = inflate(R.layout.item_alert_category_header, parent)
                CategoryViewHolderHeader(headerView)
            }
            PrefItemType.CATEGORY.type -> {
                val itemView = inflate(R.layout.item_category_wizard, parent)
                // All category rows share this one listener and bitmask instance.
                SwitchCategoryViewHolder(itemView, listener, categoryPreferencesBitmaskSum)
            }
            else -> throw UnsupportedOperationException("Unknown view type = $viewType")
        }
    }

    override fun getItemCount(): Int {
        return itemsSettings.size
    }
    override fun getItemViewType(position: Int): Int {
        return itemsSettings[position].type
    }

    /**
     * Callback receiving the category, its new checked state and its row position.
     */
    interface CategorySelectableListener {
        fun onClickCategory(category: Category, isChecked: Boolean, position: Int)
    }
}
