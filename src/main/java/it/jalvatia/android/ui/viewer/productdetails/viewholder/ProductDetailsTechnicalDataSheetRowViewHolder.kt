/*
 * Binds one key/value row of the technical data sheet. It makes the whole row clickable through
 * the caller's listener and alternates the background color by the position passed in, so adjacent
 * rows contrast.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailTechnicalDataSheetRowBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem

/**
 * Row viewholder class for product detail page.
 */
class ProductDetailsTechnicalDataSheetRowViewHolder(
    binding: ItemProductDetailTechnicalDataSheetRowBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private val keyLazy: Lazy<TextView> = lazy { binding.layoutTechnicalRow.dataSheetRowKey }
    private val valueLazy: Lazy<TextView> = lazy { binding.layoutTechnicalRow.dataSheetRowValue }

    /**
     * Fills the view with configuration data.
     */
    fun fill(
        configuration: ProductDetailItem.TechnicalDataSheetRow,
        clickListener: View.OnClickListener,
        position: Int
    ) {
        itemView.setOnClickListener(clickListener)
        // Parity picks the stripe: positions 0, 2 and 4 get the medium-light color, while 1, 3 and
        // 5 get the light one. The color is set on every bind because the holder may be reused at
        // a position of the other parity.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.neutral_medium_light_t2_a100)
            )
        } else {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.neutral_light_t1_a100)
            )
        }
        getKeyView().text = configuration.key
        getValueView().text = configuration.value
    }

    private fun getKeyView() = keyLazy.value
    private fun getValueView() = valueLazy.value
}
