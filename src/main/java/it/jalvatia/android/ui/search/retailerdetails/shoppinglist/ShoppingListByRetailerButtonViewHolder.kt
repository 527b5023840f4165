/*
 * Holds the full-width button row of the list. fill attaches a click handler that asks the
 * listener to open the shopping list.
 */
package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemShoppinglistitemButtonBinding

class ShoppingListByRetailerButtonViewHolder(
    itemBinding: ItemShoppinglistitemButtonBinding
) : RecyclerView.ViewHolder(itemBinding.root){

    /**
     * The button is looked up on the first fill. If it is null, no handler is set.
     */
    private val buttonLazy: Lazy<Button?> = lazy {
        itemBinding.shoppingListButton
    }

    /**
     * Each fill replaces the previous click handler, so a recycled holder calls the latest
     * listener.
     */
    fun fill(listener: ShoppingListByRetailerListener){
        buttonLazy.value?.setOnClickListener {
            openListOnClick(listener = listener, view = it)
        }
    }

    private fun openListOnClick(listener: ShoppingListByRetailerListener, view: View) {
        listener.openShoppingList()
    }

}
