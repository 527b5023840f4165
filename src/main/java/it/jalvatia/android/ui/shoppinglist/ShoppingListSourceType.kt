package it.jalvatia.android.ui.shoppinglist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the shopping list is shown: its own tab (the whole list) or inside the viewer (only the
 * products of the flyer being read).
 */
sealed class ShoppingListSourceType : Parcelable {

    @Parcelize
    object Standard : ShoppingListSourceType()

    @Parcelize
    data class FromViewer(val retailerId: Int, val flyerId: Int) : ShoppingListSourceType()
}
