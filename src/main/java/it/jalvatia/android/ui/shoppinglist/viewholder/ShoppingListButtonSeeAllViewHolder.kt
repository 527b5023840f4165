/*
 * Binds a "see all" button whose tap calls onTapButtonSeeAll on the listener passed to fill; the
 * button is read from the binding once, on first use.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemShoppinglistitemButtonSeeAllBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener

class ShoppingListButtonSeeAllViewHolder(itemBinding: ItemShoppinglistitemButtonSeeAllBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    private val seeAllButtonLazy = lazy { itemBinding.shoppingListButton }
    private val seeAllButton: Button
        get() = seeAllButtonLazy.value

    private fun handleSeeAllClick(shoppingListListener: ShoppingListListener, view: View) {
        shoppingListListener.onTapButtonSeeAll()
    }

    fun fill(shoppingListListener: ShoppingListListener) {
        // The listener is replaced on every fill, so taps always go to the listener given on the
        // latest bind.
        seeAllButton.setOnClickListener { view -> handleSeeAllClick(shoppingListListener, view) }
    }
}
