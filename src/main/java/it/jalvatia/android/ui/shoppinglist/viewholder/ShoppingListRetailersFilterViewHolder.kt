/*
 * Creates the RetailerFilterAdapter and horizontal layout manager on the first fill only. Later
 * fills reuse them and only replace the retailer list.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemRetailerFilterListBinding
import it.jalvatia.android.ui.shoppinglist.adapter.RetailerFilterAdapter
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailersFilter

/**
 * The horizontal bar of retailer filters.
 */
class ShoppingListRetailersFilterViewHolder(itemBinding: ItemRetailerFilterListBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    private val filterRecycler by lazy { itemBinding.retailerFilterRecycler }
    private var adapter: RetailerFilterAdapter? = null

    fun fill(retailersFilter: ShoppingListRetailersFilter, shoppingListListener: ShoppingListListener) {
        // The adapter keeps the listener from the first fill; listeners passed to later fills are
        // not used.
        val filterAdapter = adapter ?: RetailerFilterAdapter(shoppingListListener).also {
            adapter = it
            filterRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            filterRecycler.adapter = it
        }
        // Called on every bind so the filter bar shows the current retailers.
        filterAdapter.updateItems(retailersFilter.retailerList)
    }
}
