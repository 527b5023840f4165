/*
 * Binds one product variant into a list row: it sets the title, the selected or unselected
 * background, the price, the starting price and a click action. fill is the entry point and calls
 * the two price binders. A companion map is shared by every holder and keyed by RecyclerView. It
 * remembers the last position each list scrolled to, so that rebinding rows does not scroll again.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailVariantItemBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.VariantListSource
import it.jalvatia.android.ui.viewer.productdetails.util.getPriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.invisible
import it.jalvatia.android.utils.ext.visible
import java.util.WeakHashMap

class ProductDetailsVariantItemViewHolder(
    itemBinding: ItemProductDetailVariantItemBinding,
    private val source : VariantListSource) : RecyclerView.ViewHolder(
    itemBinding.root
) {
    private val variantLayout by lazy { itemBinding.variantContainer }

    private val titleView by lazy { itemBinding.variantTitle }

    private val priceView by lazy { itemBinding.variantPrice }

    private val startingPriceView by lazy { itemBinding.variantOriginalPrice }

    private companion object {
        /**
         * Weak keys let a RecyclerView be garbage-collected without this shared map keeping it
         * alive.
         */
        private val scrolledPositions = WeakHashMap<RecyclerView, Int>()
    }

    fun fill(variant: ProductDetailItem.Variant, recyclerView : RecyclerView, positionOfVariantSelected : Int, clickListener: () -> Unit) {
        // set title
        val variantLabel: CharSequence? = variant.flyerGib.variantLabel
        // An empty label counts the same as null, so the flyer title is shown in both cases.
        titleView.text = if (variantLabel.isNullOrEmpty()) variant.flyerGib.title else variantLabel

        // check if the variant is selected and set the appropriate background
        if (variant.selected) {
            variantLayout.setBackgroundResource(R.drawable.background_variant_on)
        } else {
            variantLayout.setBackgroundResource(R.drawable.background_variant_off)
        }

        //set price
        bindPrice(variant)
        bindStartingPrice(variant = variant)

        // set the action when the variant is clicked
        variantLayout.setOnClickListener {
            clickListener()
        }
        // A negative position means no variant is selected, so nothing scrolls. Otherwise the
        // list scrolls there once each time the selected position changes.
        if(positionOfVariantSelected >=0 && scrolledPositions[recyclerView] != positionOfVariantSelected){
            scrolledPositions[recyclerView] = positionOfVariantSelected
            recyclerView.smoothScrollToPosition(positionOfVariantSelected)
        }
    }

    private fun bindPrice(variant : ProductDetailItem.Variant) {
        priceView.text = variant.flyerGib.price.let {
            // A price of exactly 0.0 counts as missing, and an empty string goes to the prefix and
            // suffix helper. If the helper also returns empty, for example with no price and no
            // prefix, the row shows "-".
            if(it != null && it.digits != 0.0) it.formattedPrice else ""
        }.let { price ->
            getPriceWithPrefixAndSuffixIfNeeded(price,variant.flyerGib.pricePrefix,variant.flyerGib.priceSuffix)
        }.let { if(it.isEmpty()) "-" else it }
    }

    private fun bindStartingPrice(variant: ProductDetailItem.Variant) {
        // The starting price is always hidden for the PREVIEW source, whatever the variant data
        // holds.
        if(source == VariantListSource.PREVIEW){
            startingPriceView.gone()
            return
        }
        val startingPrice = variant.flyerGib.startingPrice
        val formattedPrice = startingPrice?.formattedPrice
        if(startingPrice != null
            && startingPrice.digits != 0.0
            && formattedPrice?.isNotEmpty() == true
        ) {
            startingPriceView.text = formattedPrice
            startingPriceView.visible()
        }else {
            // Without a valid starting price, the view is hidden with invisible or gone, chosen by
            // the variant's startingPriceIsVisible flag.
            if (variant.startingPriceIsVisible) {
                startingPriceView.invisible()
            } else {
                startingPriceView.gone()
            }
        }
    }
}
