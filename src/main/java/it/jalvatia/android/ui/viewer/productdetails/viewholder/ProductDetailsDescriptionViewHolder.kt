/*
 * Shows the product description and makes the whole row clickable. The text is capped at two lines
 * or shown in full, depending on the expanded flag supplied by the caller.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemProductDetailDescriptionBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem

/**
 * View holder for Description item
 */
internal class ProductDetailsDescriptionViewHolder(binding: ItemProductDetailDescriptionBinding) : RecyclerView.ViewHolder(binding.root) {

    private val descriptionText: TextView by lazy { binding.layoutDescription.productDetailsDescription }

    private companion object {
        const val MAX_LINES_COLLAPSED = 2
    }

    fun fill(configuration: ProductDetailItem.Description, clickListener: View.OnClickListener, expanded: Boolean) {
        // The expanded state lives with the caller, and this holder only reflects the flag it
        // receives on each bind.
        itemView.setOnClickListener(clickListener)

        descriptionText.apply {
            text = configuration.description
            // Integer.MAX_VALUE lifts the line limit. Setting maxLines on every bind keeps a
            // recycled holder from carrying over the previous item's state.
            maxLines = if (expanded) Integer.MAX_VALUE else MAX_LINES_COLLAPSED
        }
    }
}
