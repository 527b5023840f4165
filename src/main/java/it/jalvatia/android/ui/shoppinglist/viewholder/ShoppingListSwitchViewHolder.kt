/*
 * Binds a two-button row that chooses between list and grid layouts of the shopping list. fill
 * checks the button for the given type and then attaches a checked-change listener to each button.
 * Each listener reports the chosen type to ShoppingListListener.onSwitch and sets the other button
 * to the opposite state. Because each handler reads and writes the other button, the two handlers
 * re-enter each other, and their guards stop that chain after one step.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.databinding.ItemShoppingListSwitchBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType

class ShoppingListSwitchViewHolder(itemBinding: ItemShoppingListSwitchBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    private val listButtonLazy = lazy { itemBinding.listButton }
    private val listButton by listButtonLazy

    private val gridButtonLazy = lazy { itemBinding.gridButton }
    private val gridButton by gridButtonLazy


    /**
     * Types other than LIST and GRID change neither button.
     */
    fun fill(enabledType: ShoppingListType, listener: ShoppingListListener) {
        when (enabledType) {
            ShoppingListType.LIST -> listButton.isChecked = true
            ShoppingListType.GRID -> gridButton.isChecked = true
            else -> {}
        }

        bindListListener(listener)
        bindGridListener(listener)

    }

    private fun bindGridListener(listener: ShoppingListListener) {
        gridButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // This reports only a real move from LIST to GRID. Unchecking listButton then
                // re-enters the list handler with isChecked false, and that handler finds
                // gridButton checked and does nothing.
                if (listButton.isChecked) {
                    listener.onSwitch(ShoppingListType.GRID)
                    listButton.isChecked = false
                }
            } else {
                // Unchecking grid while list is also unchecked falls back to LIST. Checking
                // listButton re-enters its handler, which finds gridButton unchecked and stops
                // there.
                if (!listButton.isChecked) {
                    listener.onSwitch(ShoppingListType.LIST)
                    listButton.isChecked = true
                }
            }

        }
    }

    /**
     * This mirrors bindGridListener with the two buttons swapped, and it relies on the same guard
     * on the other button's state to stop the mutual callbacks.
     */
    private fun bindListListener(listener: ShoppingListListener) {
        listButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (gridButton.isChecked) {
                    listener.onSwitch(ShoppingListType.LIST)
                    gridButton.isChecked = false
                }
            } else {
                if (!gridButton.isChecked) {
                    listener.onSwitch(ShoppingListType.GRID)
                    gridButton.isChecked = true
                }
            }

        }
    }


}
