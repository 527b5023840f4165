/*
 * Hosts a nested category grid inside one row of an outer list. The inner RecyclerView gets its
 * grid manager, adapter and spacing once, in init. fill only shows the grid and swaps the
 * adapter's data, so a holder reused by the outer list keeps that setup.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ItemCategoriesFooterBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter.ResourceListener
import it.jalvatia.android.ui.common.decorations.BaseItemDecoration
import it.jalvatia.android.utils.ext.visible

class HighlightFooterViewHolder(
    itemBinding: ItemCategoriesFooterBinding,
    private val listener: ResourceListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val recyclerView: RecyclerView by lazy { itemBinding.itemCategoriesGridview }
    private val adapter: HighlightFooterAdapter by lazy { HighlightFooterAdapter(listener) }

    init {
        with(itemBinding.itemCategoriesGridview) {
            // Nested scrolling is off, so this inner grid does not join the outer list's
            // scrolling.
            isNestedScrollingEnabled = false
            // The column count comes from an integer resource, so it can differ per device
            // configuration.
            val gridColumns = resources.getInteger(R.integer.gridview_footer_categories_columns)
            layoutManager = GridLayoutManager(context, gridColumns)
            // The qualified this picks the holder's lazy adapter, which is created here on first
            // access, rather than the RecyclerView's own adapter property.
            adapter = this@HighlightFooterViewHolder.adapter
            addItemDecoration(BaseItemDecoration(context, R.dimen.grid_category_item_spacing))
        }
    }

    fun fill(listOfCategoriesFooter: List<Category>) {
        recyclerView.visible()
        adapter.updateItems(listOfCategoriesFooter)
    }
}
