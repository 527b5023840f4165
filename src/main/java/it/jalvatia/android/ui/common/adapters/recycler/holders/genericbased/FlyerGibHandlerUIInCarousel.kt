/*
 * Fills the views of one carousel product card. fillFlyerGibInfo clears and reloads the product
 * image, loads the retailer logo, sets the title and then binds the discount, final price and
 * original price. Images are loaded with Glide, and a shared listener sets the placeholder view to
 * GONE once the product image is ready. Each price helper calls gone() when its text is null or
 * empty and visible() otherwise. The discount view's width depends on whether any price will show.
 * All seven views are written on every fill, so a recycled card keeps nothing from its earlier
 * item.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import it.jalvatia.android.R
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.viewer.productdetails.util.getPriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.utils.ext.adaptToProductImageType
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

class FlyerGibHandlerUIInCarousel(
    private val productImageView: ImageView,
    private val discountPercentView: TextView,
    private val nameTextView: TextView,
    private val priceTextView: TextView,
    private val placeholderView: ImageView,
    private val logoImageView: ImageView,
    private val originalPriceView: TextView,
    private val requestManager: RequestManager
) {

    /**
     * Both callbacks return false, so Glide's normal handling still delivers the result to the
     * target. Only a successful load hides the placeholder, so after a failure it stays visible.
     */
    private val imageListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            hidePlaceholder()
            return false
        }
    }

    private fun hidePlaceholder() {
        placeholderView.visibility = (View.GONE)
    }

    /**
     * isTheOnlyInfo picks the width: MATCH_PARENT when no price will show, WRAP_CONTENT otherwise.
     * Both branches assign it because a recycled view keeps the width from its previous item.
     */
    private fun bindDiscountPercent(discountPercent: String?, isTheOnlyInfo: Boolean) {
        val discountPercentTextView = discountPercentView
        if (discountPercent == null || discountPercent.isEmpty()) {
            discountPercentTextView.gone()
        } else {
            discountPercentTextView.text = discountPercent
            discountPercentTextView.visible()
            if (isTheOnlyInfo) {
                discountPercentTextView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                discountPercentTextView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Null and empty are treated alike: either one calls gone() and leaves the old text in place.
     */
    private fun bindFinalPrice(finalPrice: CharSequence?) {
        val priceTextViewLocal = priceTextView
        if (finalPrice == null || finalPrice.isEmpty()) {
            priceTextViewLocal.gone()
        } else {
            priceTextViewLocal.text = finalPrice
            priceTextViewLocal.visible()
        }
    }

    private fun bindOriginalPrice(originalPrice: String?) {
        originalPriceView.apply {
            if (originalPrice.isNullOrEmpty()) {
                gone()
            } else {
                text = originalPrice
                visible()
            }
        }
    }

    private fun bindSettings(flyerGib: FlyerGib) {
        // Price views are hidden when settings are absent.
        flyerGib.flyerGibSettings?.let {
            // The helper receives formattedPrice, pricePrefix and priceSuffix, and its result is
            // the text that bindFinalPrice shows.
            val finalPrice = getPriceWithPrefixAndSuffixIfNeeded(
                it.formattedPrice,
                it.pricePrefix,
                it.priceSuffix
            )
            // bindPrices returns Unit, so the let block is never null and the elvis branch runs
            // only when flyerGibSettings is null.
            bindPrices(it.sale, finalPrice, it.originalPrice)
        } ?: bindPrices(null, "", null)
    }

    /**
     * Example: sale "-20%", finalPrice "" and originalPrice null give isTheOnlyInfo true, so the
     * discount view stretches to MATCH_PARENT. Any non-empty finalPrice or originalPrice makes it
     * WRAP_CONTENT.
     */
    private fun bindPrices(discountPercent: String?, finalPrice: String, originalPrice: String?) {
        bindDiscountPercent(
            discountPercent,
            (originalPrice.isNullOrEmpty()) && finalPrice.isEmpty()
        )
        bindFinalPrice(finalPrice)
        bindOriginalPrice(originalPrice)
    }

    private fun resetImage() {
        productImageView.setImageDrawable(null)
        placeholderView.visibility = View.VISIBLE
    }

    private fun loadImage(flyerGib: FlyerGib, imageType: FlyerGibImageType) {
        // Must run before the new request. It keeps a recycled card from showing the previous
        // item's image and makes the placeholder visible again until onResourceReady hides it.
        resetImage()
        // Receives true only for STILL_LIFE; every other image type passes false.
        productImageView.adaptToProductImageType(imageType == FlyerGibImageType.STILL_LIFE)
        // The URL comes from flyerGib for the chosen image type, with CENTER_INSIDE downsampling
        // and a 200 ms cross-fade. into(productImageView) replaces any earlier request still bound
        // to that view.
        requestManager.load(flyerGib.getImageUrl(imageType))
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .listener(imageListener)
            .into(productImageView)
    }

    fun fillFlyerGibInfo(flyerGib: FlyerGib, retailer: Retailer?, imageType: FlyerGibImageType) {
        loadImage(flyerGib, imageType)
        // This request has no listener, so it never touches placeholderView; icon_siri_placeholder
        // is shown in the logo view while the load runs.
        requestManager.load(DCApiHelper.getEndpointForRetailerImage(retailer))
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(logoImageView)
        nameTextView.text = flyerGib.title
        // Runs after the title and both image requests; the price binding reads only
        // flyerGibSettings.
        bindSettings(flyerGib)
    }
}
