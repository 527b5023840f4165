package it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemShoppingListEmptyStateProductsBinding
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType

internal class ShoppingListEmptyStateProductsViewHolder(
    private val itemBinding: ItemShoppingListEmptyStateProductsBinding,
    private val shoppingListSourceType: ShoppingListSourceType
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val pager: WrapContentHeightViewPager by lazy { itemBinding.pager }

    /**
     * Sets up the products pager and its tab indicator.
     *
     * @param fm is used to init the pager adapter; nothing is done when it is null
     */
    fun fill(fm: FragmentManager?) {
        if (fm == null) return
        pager.adapter = ProductsPagerAdapter(fm, this.shoppingListSourceType)
        // Keeps two pages on each side of the current one alive, so nearby pages are not rebuilt
        // when swiping.
        pager.offscreenPageLimit = 2
        // The tabs are built from the adapter, so this must run after the adapter is set. Passing
        // true makes the tabs refresh when the adapter's data changes.
        itemBinding.tabLayout.setupWithViewPager(pager, true)
    }
}
