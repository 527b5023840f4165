package it.jalvatia.android.ui.mainscreen.viewholder.positionbanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemPositionBannerBinding

/**
 * The banner asking a user on the default position to share the location; a tap on it or on its
 * button goes to the click listener.
 */
class DefaultPositionBannerViewHolder(private val itemBinding: ItemPositionBannerBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun fill(clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)
        itemBinding.positionBannerButton.setOnClickListener { clickListener.onClick(itemView) }
    }
}
