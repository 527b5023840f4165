/*
 * RecyclerView adapter over a menu item list that may be null. getItemViewType picks a layout
 * resource per item: the header layout for HeaderMenuItem and the info layout for everything else.
 * onCreateViewHolder uses that same layout id both to inflate the row and to choose the holder
 * class. onBindViewHolder fills the holder and routes its clicks to the one registered
 * OnMenuItemClickListener.
 */
package it.jalvatia.android.ui.base.activity.menulist.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.data.model.HeaderMenuItem
import it.jalvatia.android.data.model.MenuItem
import it.jalvatia.android.databinding.ItemHeaderBinding
import it.jalvatia.android.databinding.ItemInfoBinding
import it.jalvatia.android.ui.base.activity.menulist.viewholder.ActionItemViewHolder
import it.jalvatia.android.ui.base.activity.menulist.viewholder.HeaderMenuItemViewHolder
import it.jalvatia.android.ui.base.activity.menulist.viewholder.ListItemViewHolder

class BaseListViewAdapter(private val mActivity: Activity, private val mItems: List<MenuItem>?) : RecyclerView.Adapter<ListItemViewHolder>() {

    private var menuItemClickListener: OnMenuItemClickListener? = null

    private fun dispatchItemClick(item: MenuItem, view: View) {
        menuItemClickListener?.onMenuItemClick(item)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        // A null entry returns early, leaving a recycled holder with whatever it showed before.
        val item = getItem(position) ?: return
        holder.populate(item)
        holder.setOnClickListener { view -> dispatchItemClick(item, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // The view type is itself the layout resource id, so it can be inflated directly.
        val v = inflater.inflate(viewType, parent, false)

        val holder: ListItemViewHolder = if (viewType == R.layout.item_info) {
            ActionItemViewHolder(mActivity, ItemInfoBinding.bind(v))
        } else {
            HeaderMenuItemViewHolder(ItemHeaderBinding.bind(v))
        }
        return holder
    }

    private fun getItem(position: Int): MenuItem? = mItems?.get(position)

    /**
     * A null list counts as empty, so no holder is ever bound.
     */
    override fun getItemCount(): Int = mItems?.size ?: 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int =
            if (getItem(position) is HeaderMenuItem) {
                R.layout.item_header
            } else {
                R.layout.item_info
            }

    /**
     * Only the latest listener is kept, and passing null stops click dispatch.
     */
    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        menuItemClickListener = listener
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem)
    }
}
