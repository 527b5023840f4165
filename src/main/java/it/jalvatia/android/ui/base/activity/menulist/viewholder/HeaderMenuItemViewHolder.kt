/*
 * Holder for header rows that only shows the item's text. A null click listener leaves any earlier
 * handler on the row in place, so header clicks are dispatched only after a listener has been set.
 */
package it.jalvatia.android.ui.base.activity.menulist.viewholder

import android.view.View
import android.widget.TextView
import it.jalvatia.android.data.model.MenuItem
import it.jalvatia.android.databinding.ItemHeaderBinding

class HeaderMenuItemViewHolder(itemBinding: ItemHeaderBinding) : ListItemViewHolder(itemBinding.root) {

    private val textViewLazy: Lazy<TextView> = lazy { itemBinding.infoText }

    override fun populate(item: MenuItem) {
        getTextView().text = item.text
    }

    private fun getTextView(): TextView = textViewLazy.value

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        if (null != clickListener) {
            itemView.setOnClickListener(clickListener)
        }
    }
}
