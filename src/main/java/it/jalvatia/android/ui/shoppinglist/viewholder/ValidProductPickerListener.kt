/*
 * Forwards each new quantity together with the item's id to ShoppingListListener.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct

/**
 * Reports the new quantity of a valid flyer product.
 */
internal class ValidProductPickerListener(
    private val shoppingListListener: ShoppingListListener,
    private val shoppingListProduct: ShoppingListProduct
) : DvcNumberPicker.NumberPickerListener {

    /**
     * Passes the id stored when the listener was created, not one read at change time.
     */
    override fun onQuantityChanged(quantity: Int) {
        shoppingListListener.onProductQuantityChanged(quantity, shoppingListProduct.shoppingListItem.id)
    }
}
