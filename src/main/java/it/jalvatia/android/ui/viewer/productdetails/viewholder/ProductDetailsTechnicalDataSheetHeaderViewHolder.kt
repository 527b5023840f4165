/*
 * Header row that toggles the technical data sheet: fill attaches the caller's click listener to
 * the whole item and animates the arrow to 180 degrees when expanded, or back to 0 when collapsed.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemProductDetailTechnicalDataSheetHeaderBinding

/**
 * Header (expandable button) viewholder class for product detail page.
 */
class ProductDetailsTechnicalDataSheetHeaderViewHolder(
    val binding: ItemProductDetailTechnicalDataSheetHeaderBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private val arrowLazy: Lazy<ImageView> =
        lazy { binding.layoutTechnicalHeader.technicalDataSheetHeaderArrow }

    /**
     * Fills the view with configuration data.
     */
    fun fill(
        clickListener: View.OnClickListener,
        expanded: Boolean
    ) {
        itemView.setOnClickListener(clickListener)
        // animate() starts from the current rotation, so rebinding with an unchanged state leaves
        // the arrow where it is.
        getArrowView().animate().rotation(if (expanded) 180f else 0f)
    }

    private fun getArrowView() = arrowLazy.value
}
