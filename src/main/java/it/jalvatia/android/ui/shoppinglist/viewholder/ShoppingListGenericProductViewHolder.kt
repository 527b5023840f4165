/*
 * Binds one editable generic item row: a checkbox icon, a name field shown struck through and
 * dimmed when checked, and a quantity picker. Edits are written back into the bound
 * ShoppingListGenericItem in place and then reported to the listener. Losing focus on the name
 * either saves the item, when its id is not positive, or reports a rename. A checkbox tap reports
 * the toggled state together with whatever name is currently typed. handleFocus can open the
 * keyboard on the name field.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.content.Context
import android.graphics.Paint
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppingListGenericProductBinding
import it.jalvatia.android.ui.common.customviews.edittext.EditTextBackEvent
import it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListGenericProduct
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem

class ShoppingListGenericProductViewHolder(itemBinding: ItemShoppingListGenericProductBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    private val editNameLazy = lazy { itemBinding.editName }
    internal val editName: EditTextBackEvent
        get() = editNameLazy.value

    private val checkboxButtonLazy = lazy { itemBinding.checkboxGeneric }
    private val checkboxButton: ImageButton
        get() = checkboxButtonLazy.value

    private val quantityPickerLazy = lazy { itemBinding.quantityPickerGeneric }
    private val quantityPicker: DvcNumberPicker
        get() = quantityPickerLazy.value

    private fun updateItemName(genericItem: ShoppingListGenericItem,
                               newItemName: String?,
                               shoppingListListener: ShoppingListListener) {

        // Only ids above zero go through onUpdateGenericItem; any other id, including 0, is handed
        // to saveGenericItem with the typed name.
        if (genericItem.id > 0) {
            // An unchanged name sends nothing, so a focus loss without edits causes no update; a
            // change is reported with the name-modified flag set to true.
            if (newItemName != genericItem.getName()) {
                genericItem.setName(newItemName)
                shoppingListListener.onUpdateGenericItem(genericItem.getName() ?: "",
                        genericItem.isChecked,
                        genericItem.getQuantity(),
                        genericItem.id,
                        true)
            }
        } else {
            genericItem.setName(newItemName)
            shoppingListListener.saveGenericItem(genericItem)
        }
    }

    private fun bindCheckbox(
            checkbox: ImageButton,
            genericItem: ShoppingListGenericItem,
            shoppingListListener: ShoppingListListener) = with(checkbox) {

        // Checkbox icon
        if (genericItem.isChecked) {
            setImageResource(R.drawable.icon_checkbox_on)
        } else {
            setImageResource(R.drawable.icon_checkbox_off)
        }

        // Checkbox click
        setOnClickListener {
            // The item's checked state is not flipped here; only the toggled value goes to the
            // listener, and the icon changes only when fill runs again.
            val newCheck = !genericItem.isChecked
            // This comparison must come before setName; afterwards the two values would always be
            // equal and the flag would always be false.
            val isNameModified = genericItem.getName() != editName.text?.toString()
            genericItem.setName(editName.text?.toString())
            shoppingListListener.onUpdateGenericItem(
                genericItem.getName() ?: "",
                newCheck,
                genericItem.getQuantity(),
                genericItem.id,
                isNameModified
            )
        }
    }

    private fun bindEditName(
            editText: EditTextBackEvent,
            genericItem: ShoppingListGenericItem,
            shoppingListListener: ShoppingListListener) = with(editText) {

        // Style
        imeOptions = EditorInfo.IME_ACTION_DONE
        // Sets sentence capitalization on the keyboard without replacing the field's key listener.
        setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

        // Text
        setText(genericItem.getName())
        // Only the strike-through bit is changed and all other paint flags are kept. For example,
        // flags 1 on a checked item become 1 or 16 = 17, and unchecking 17 gives 17 and not 16 =
        // 1.
        val painted = if (genericItem.isChecked) {
            setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_medium_dark_t1_a100))
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_dark_t1_a100))
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        paintFlags = painted

        // Editor action end editing
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus runs the focus listener below, which saves the name; returning
                // false leaves the IME's default handling in place.
                editName.clearFocus()
            }
            false
        }

        // Focus listener
        setOnFocusChangeListener { _, hasFocus ->

            if (!hasFocus) {
                // genericItem is the item captured by the latest fill, because each bind replaces
                // this listener.
                val newItemName = editName.text?.toString()
                updateItemName(genericItem, newItemName, shoppingListListener)
            }
        }
    }

    //region Quantity picker
    private fun setUpPicker(
            quantityPicker: DvcNumberPicker,
            genericItem: ShoppingListGenericItem,
            shoppingListListener: ShoppingListListener
    ) {
        quantityPicker.setQuantityValue(genericItem.getQuantity())
        // A new QuantityPickerListener is created on every bind and holds this holder, the current
        // item and the listener.
        quantityPicker.setNumberPickerListener(QuantityPickerListener(
                genericItem,
                this,
                shoppingListListener))
    }
    //endregion

    fun fill(shoppingListGenericProduct: ShoppingListGenericProduct, shoppingListListener: ShoppingListListener) {

        val genericItem = shoppingListGenericProduct.genericItem
        bindCheckbox(checkboxButton, genericItem, shoppingListListener)
        bindEditName(editName, genericItem, shoppingListListener)
        setUpPicker(quantityPicker, genericItem, shoppingListListener)
    }

    /**
     * Does nothing when the flag is false; otherwise it focuses the name field and asks for the
     * soft keyboard, and it skips the request if no InputMethodManager is returned.
     */
    fun handleFocus(addItemGenric: Boolean) {
        if (addItemGenric) {
            editName.requestFocus()
            val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            imm?.showSoftInput(editName, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
