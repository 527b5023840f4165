package it.jalvatia.android.ui.shoppinglist.utils

import android.content.Context
import android.widget.Toast
import it.jalvatia.android.R

/**
 * Tells the user that the action needs a connection.
 */
fun Context.showToastOffline() {
    Toast.makeText(this, getString(R.string.shopping_list_offline_message), Toast.LENGTH_SHORT).show()
}
