package it.jalvatia.android.ui.base.activity.menulist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.data.model.MenuItem

/**
 * A row of BaseListViewAdapter: shows a [MenuItem] and takes the adapter's click listener.
 */
abstract class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun populate(item: MenuItem)

    abstract fun setOnClickListener(clickListener: View.OnClickListener?)
}
