package it.jalvatia.android.ui.shoppinglist.viewholder

import it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem

/**
 * Quantity of a generic item. A stored item (id above zero) is updated at once, with the name
 * currently typed in its row; a new item only keeps the quantity until its name saves it.
 */
internal class QuantityPickerListener(
    private val genericItem: ShoppingListGenericItem,
    private val holder: ShoppingListGenericProductViewHolder,
    private val shoppingListListener: ShoppingListListener
) : DvcNumberPicker.NumberPickerListener {

    override fun onQuantityChanged(quantity: Int) {
        genericItem.quantity = quantity
        if (genericItem.id > 0) {
            val typedName = holder.editName.text?.toString()
            val isNameModified = typedName != genericItem.name
            genericItem.name = typedName
            shoppingListListener.onUpdateGenericItem(
                genericItem.name ?: "",
                genericItem.isChecked,
                quantity,
                genericItem.id,
                isNameModified
            )
        }
    }
}
