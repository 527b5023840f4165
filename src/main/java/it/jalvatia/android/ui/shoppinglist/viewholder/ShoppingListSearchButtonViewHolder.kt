/*
 * Binds a single row holding a search button: fill labels the button from a string resource,
 * routes its click to ShoppingListListener.onTapButtonSearch and then makes the row visible.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.R
import it.jalvatia.android.databinding.SearchButtonLayoutBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener

class ShoppingListSearchButtonViewHolder(itemBinding: SearchButtonLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root) {


    private val binding = itemBinding

    private val searchButtonLazy = lazy { binding.searchButton }
    private val searchButton: Button? by searchButtonLazy

    fun fill(shoppingListListener: ShoppingListListener) {
        searchButton?.let {
            it.text =
                binding.root.context.resources.getString(R.string.search_bar_hint_shopping_list)
            it.setOnClickListener { shoppingListListener.onTapButtonSearch() }
        }
        // The row is made visible even when searchButton is null, so it still shows without a
        // label or click handler.
        itemView.visibility = View.VISIBLE
    }


}
