/*
 * Shows the side-drawer rows in a RecyclerView from its own mutable copy of the items. Each row's
 * DrawerMenuItemType ordinal is its view type, and onCreateViewHolder maps it back to a
 * leave-review banner or an inline holder. onBindViewHolder then dispatches on the holder class.
 * Inline rows report taps to the listener from setOnItemClickListener, which is read at tap time,
 * so it can be set after the rows are bound.
 */
package it.jalvatia.android.ui.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.databinding.ItemDrawerInlineBinding
import it.jalvatia.android.databinding.LeaveReviewBannerLayoutBinding
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerClickListener
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerViewHolder

/**
 * The rows of the side drawer: the leave-review banner and the inline items.
 */
class DrawerMenuAdapter(
    items: List<DrawerMenuItems>,
    private val leaveReviewBannerClickListener: LeaveReviewBannerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is copied, so updateItem and updateItems change the rows without touching the
     * caller's list.
     */
    private val items: MutableList<DrawerMenuItems> = items.toMutableList()

    private var itemClickListener: DrawerManager.OnItemClickListener? = null

    fun setOnItemClickListener(listener: DrawerManager.OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Replaces the inline row with the same id; nothing happens when there is none.
     */
    fun updateItem(item: DrawerMenuInlineItem) {
        // Only inline rows are matched, so a banner is never replaced; if ids repeat, the first
        // match wins.
        val position = items.indexOfFirst { it is DrawerMenuInlineItem && it.id == item.id }
        if (position >= 0) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    fun updateItems(newItems: List<DrawerMenuItems>) {
        items.clear()
        items.addAll(newItems)
        // A whole-list refresh with no diffing, so every visible row binds again.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].drawerItemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the ordinal from getItemViewType, so indexing values() with it gives
        // back the same enum constant.
        return when (DrawerMenuItemType.values()[viewType]) {
            DrawerMenuItemType.LEAVE_REVIEW ->
                LeaveReviewBannerViewHolder(LeaveReviewBannerLayoutBinding.inflate(inflater, parent, false))
            DrawerMenuItemType.INLINE ->
                InlineViewHolder(ItemDrawerInlineBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The banner takes only the click listener. The inline cast holds because only INLINE rows
        // get an InlineViewHolder.
        when (holder) {
            is LeaveReviewBannerViewHolder -> holder.fill(leaveReviewBannerClickListener)
            is InlineViewHolder -> holder.bind(items[position] as DrawerMenuInlineItem)
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class InlineViewHolder(private val binding: ItemDrawerInlineBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DrawerMenuInlineItem) {
            binding.drawerItemText.text = item.text
            binding.drawerItemIcon.setImageResource(item.iconId)
            binding.drawerItemBadge.text = item.badgeText
            // GONE rather than INVISIBLE, so a hidden badge takes no room in the row.
            binding.drawerItemBadge.visibility = if (item.badgeVisible) View.VISIBLE else View.GONE
            // A null listener at tap time makes the tap do nothing.
            binding.root.setOnClickListener { itemClickListener?.onMenuItemClick(item.id) }
        }
    }
}
