package it.jalvatia.android.ui.common.adapters.recycler.category.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.mainscreen.login.preferences.UserPreferenceItem

/**
 * The header row of the category preferences list. Its title is the layout's text, or the name
 * of the category the row carries.
 */
class CategoryViewHolderHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.item_alert_category_header_title)

    fun fill(item: UserPreferenceItem) {
        item.category?.name?.let { titleView.text = it }
    }
}
