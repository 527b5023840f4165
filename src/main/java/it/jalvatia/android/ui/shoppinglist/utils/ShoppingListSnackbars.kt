package it.jalvatia.android.ui.shoppinglist.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import it.jalvatia.android.R
import it.jalvatia.android.utils.ext.withDefaultStyle

/**
 * Tells the user that a product was added to the shopping list.
 */
fun showAddedToShoppingListMessage(view: View) {
    Snackbar.make(view, R.string.viewer_memo_bar_text, Snackbar.LENGTH_LONG)
        .withDefaultStyle()
        .show()
}
