/*
 * Hosts a nested RecyclerView for one product group. The ProductListAdapter and layout manager are
 * kept between binds while the group type stays the same, and replaced together when it changes.
 * Each fill then pushes the group's items into the adapter.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.ItemShoppingListProductListBinding
import it.jalvatia.android.ui.shoppinglist.adapter.ProductListAdapter
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProductList
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType

/**
 * The products of one flyer (or the expired ones) as rows or as grid cells.
 */
class ShoppingListProductListViewHolder(
    itemBinding: ItemShoppingListProductListBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val productsRecycler by lazy { itemBinding.productsRecycler }
    private var adapter: ProductListAdapter? = null

    fun fill(productList: ShoppingListProductList, shoppingListListener: ShoppingListListener) {
        // The adapter makes its holders for one layout only, so a change of layout needs a new one.
        val current = adapter
        // For example, the first LIST bind creates an adapter with a LinearLayoutManager. A later
        // GRID bind replaces both with a three-column GridLayoutManager. A further GRID bind
        // reuses that adapter.
        val productAdapter = if (current == null || current.shoppingListType != productList.type) {
            ProductListAdapter(shoppingListListener, glide, productList.type).also {
                adapter = it
                productsRecycler.layoutManager = when (productList.type) {
                    ShoppingListType.LIST -> LinearLayoutManager(itemView.context)
                    ShoppingListType.GRID -> GridLayoutManager(itemView.context, GRID_COLUMNS)
                }
                productsRecycler.adapter = it
            }
        } else {
            current
        }
        // Runs on every bind, reused adapter or new, so the items always match productList.
        productAdapter.updateItems(productList.items)
    }

    private companion object {
        /**
         * The number of product cells per row in grid mode.
         */
        const val GRID_COLUMNS = 3
    }
}
