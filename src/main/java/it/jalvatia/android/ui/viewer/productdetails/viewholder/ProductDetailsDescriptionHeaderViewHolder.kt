/*
 * Binds the collapsible description header: the whole row receives the click listener, and the
 * arrow turns to 180 degrees when expanded or back to 0 when collapsed.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemProductDetailDescriptionHeaderBinding

/**
 * View holder for Description header
 */
internal class ProductDetailsDescriptionHeaderViewHolder(
    val binding: ItemProductDetailDescriptionHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val arrowView: ImageView by lazy { binding.layoutHeader.descriptionHeaderArrow }

    fun fill(clickListener: View.OnClickListener, expanded: Boolean) {

        itemView.setOnClickListener(clickListener)

        // The animation starts from the arrow's current angle, so rebinding with an unchanged
        // state causes no visible movement.
        arrowView.animate().rotation(if (expanded) 180f else 0f)
    }

}
