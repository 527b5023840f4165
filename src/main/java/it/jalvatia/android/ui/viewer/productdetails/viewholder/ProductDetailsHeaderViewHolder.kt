/*
 * Binds the header row of a product details list: title, current price, original price and an
 * optional sale badge. Both prices go through formatPrice, which drops missing or zero values. The
 * current price is then styled with its prefix, suffix and two text sizes, while the original
 * price is set as plain text. Each branch in fill() either sets and shows a view or calls gone()
 * on it, so a recycled holder keeps nothing from its previous item.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailHeaderBinding
import it.jalvatia.android.ui.viewer.productdetails.model.Price
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.util.getSpannablePriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible

class ProductDetailsHeaderViewHolder(
    itemBinding: ItemProductDetailHeaderBinding
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val titleView by lazy { itemBinding.productDetailsTitle }
    private val priceView by lazy { itemBinding.productDetailsPrice }
    private val originalPriceView by lazy { itemBinding.productDetailsOriginalPrice }
    /**
     * This is null when the binding has no itemFlyerExpiration, and fill() then skips the sale
     * badge step.
     */
    private val expirationText by lazy { itemBinding.itemFlyerExpiration?.itemFlyerExpirationText }

    /**
     * For example, digits 0.0 gives null even with a formatted text, while digits 3.5 with
     * formattedPrice "3,50" gives "3,50".
     */
    private fun formatPrice(price: Price?): String? {
        val formattedPrice = price?.formattedPrice

        return if (price == null || price.digits == 0.0 || formattedPrice == null || formattedPrice.isEmpty()) {
            // A missing or zero price, or an empty formatted price, is not shown
            null
        } else {
            price.formattedPrice
        }
    }

    /**
     * A null from formatPrice is still passed on, together with the prefix and suffix, and both
     * text sizes are read as whole pixels from dimension resources.
     */
    private fun bindPrice(priceTextView: TextView, configuration: ProductDetailItem.Header) {
        priceTextView.text = getSpannablePriceWithPrefixAndSuffixIfNeeded(
            formatPrice(configuration.price),
            configuration.pricePrefix,
            configuration.priceSuffix,
            priceTextView.context.resources.getDimensionPixelSize(R.dimen.text_size_prefix_suffix_price),
            priceTextView.context.resources.getDimensionPixelSize(R.dimen.text_size_price)
        )
    }

    fun fill(configuration: ProductDetailItem.Header) {
        titleView.text = configuration.title
        bindPrice(priceView, configuration)

        originalPriceView.apply {
            val formattedPrice = formatPrice(configuration.originalPrice)
            if (formattedPrice.isNullOrEmpty()) {
                gone()
            } else {
                text = formattedPrice
                visible()
            }
        }

        // A null or empty sale calls gone(); otherwise the sale text is shown on the
        // background_badge_05 drawable.
        expirationText?.apply {
            if (configuration.sale.isNullOrEmpty()) {
                gone()
            } else {
                text = configuration.sale
                setBackgroundResource(R.drawable.background_badge_05)
                visible()
            }
        }
    }
}
