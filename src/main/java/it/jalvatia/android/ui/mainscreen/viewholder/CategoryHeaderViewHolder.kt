/*
 * Binds a category header row: it shows the name and, only when the category allows it, a "more"
 * view plus a click on the whole header that reports the category to the listener.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ItemCategoryHeaderBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter

class CategoryHeaderViewHolder(itemBinding: ItemCategoryHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    private val containerLayoutBinding by lazy { itemBinding.itemCategoryHeader }
    private val nameViewBinding by lazy { itemBinding.itemCategoryName }
    private val moreViewBinding by lazy { itemBinding.itemCategoryMore }

    fun fill(item: Category, listener: ComposedBaseAdapter.ResourceListener) {

        getNameView().text = item.name

        // When the link is hidden, the click listener is explicitly removed. Otherwise a holder
        // recycled from a category that had the link would keep reporting that older category.
        if (item.canShowMoreLink) {
            getMoreView().visibility = View.VISIBLE
            getContainerLayout().setOnClickListener { view -> onMoreClick(listener, item, view) }
        } else {
            getMoreView().visibility = View.GONE
            getContainerLayout().setOnClickListener(null)
        }
    }

    private fun onMoreClick(
        listener: ComposedBaseAdapter.ResourceListener,
        item: Category,
        view: View,
    ) {
        listener.onClick(item)
    }

    /**
     * These getters just return the lazily read binding views.
     */
    private fun getContainerLayout() = containerLayoutBinding
    private fun getNameView() = nameViewBinding
    private fun getMoreView() = moreViewBinding
}
