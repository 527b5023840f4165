/*
 * Binds the disclaimer row of a product details list: fill() reads the disclaimer_message string
 * through the view's context and passes it, with 0, to setSpannableText.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailDisclaimerBinding

class ProductDetailsDisclaimerViewHolder(itemBinding: ItemProductDetailDisclaimerBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private val disclaimerView by lazy { itemBinding.productDetailsDisclaimer }
    fun fill() {
        disclaimerView.setSpannableText(disclaimerView.context.getString(R.string.disclaimer_message), 0)
    }
}
