/*
 * Binds the retailer more-info row: title, description and a call-to-action button. fill() shows
 * the button only for a CanShow cta and wires its click to onCtaClicked, which hands that cta's
 * phone to the caller's listener.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemProductDetailMoreInfoBinding
import it.jalvatia.android.retailer.contract.model.MoreInfoCta
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem

class ProductDetailsMoreInfoViewHolder(itemBinding: ItemProductDetailMoreInfoBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private val titleView by lazy { itemBinding.retailerMoreInfoContainer.moreInfoTitle }
    private val descriptionView by lazy { itemBinding.retailerMoreInfoContainer.moreInfoDescription }
    private val ctaView by lazy { itemBinding.retailerMoreInfoContainer.moreInfoCta }

    private fun onCtaClicked(
        function: ((String) -> Unit)?,
        configuration: ProductDetailItem.MoreInfo,
        view: View
    ) {
        // The cast holds because this is reached only from the click listener set in the CanShow
        // branch. A null listener makes the click do nothing.
        function?.invoke((configuration.cta as MoreInfoCta.CanShow).phone)
    }

    fun fill(configuration: ProductDetailItem.MoreInfo, moreInfoClickListener: ((String) -> Unit)?) {
        titleView.text = configuration.title
        descriptionView.text = configuration.description

        when (val cta = configuration.cta) {
            is MoreInfoCta.CanShow -> {
                val button = ctaView

                // The lambda captures this configuration, so the phone read on click comes from
                // the item bound at that time.
                button.setOnClickListener { view ->
                    onCtaClicked(moreInfoClickListener, configuration, view)
                }

                button.visibility = View.VISIBLE
            }
            MoreInfoCta.NotShow -> { ctaView.visibility = View.GONE }
        }
    }
}
