/*
 * Binds one search result product row in a RecyclerView from a FlyerGib and an optional Retailer.
 * Each child view is resolved lazily through a supplier object that digs it out of the item
 * binding. The adapter calls fill on every bind; it sets the row and favorite click handlers, then
 * runs the bind helpers, and each helper sets visibility on both branches so a recycled row keeps
 * no state from an earlier item. Product and retailer images load through the shared Glide
 * RequestManager. A listener hides the product placeholder once an image arrives.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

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
import it.jalvatia.android.databinding.ItemSearchGibBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.search.fragments.productsresults.FavoriteDataListener
import it.jalvatia.android.ui.search.fragments.productsresults.OnClickFavoriteListener
import it.jalvatia.android.ui.viewer.productdetails.util.getPriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ViewHelper
import it.jalvatia.android.utils.ext.adaptToProductImageType
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

internal class SearchProductsResultsViewHolder(
    binding: ItemSearchGibBinding,
    private val glide: RequestManager,
    private val handleDistance: HandleDistance = HandleDistance()
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each supplier implements () -> T, so it serves directly as the lazy initializer, and the
     * binding is looked up only on first access.
     */
    private val percentage by lazy(PercentageViewSupplier(binding))
    private val distance by lazy(DistanceViewSupplier(binding))
    private val favoriteIcon by lazy(FavoriteIconSupplier(binding))
    private val flyerGibPlaceholder by lazy(FlyerGibPlaceholderSupplier(binding))
    private val productImage by lazy(ProductImageSupplier(binding))
    private val name by lazy(NameViewSupplier(binding))
    private val originalPrice by lazy(OriginalPriceViewSupplier(binding))
    private val discountedPrice by lazy(DiscountedPriceViewSupplier(binding))
    private val retailerLayout by lazy(RetailerLayoutSupplier(binding))
    private val retailerLogo by lazy(RetailerLogoIconSupplier(binding))
    private val retailerName by lazy(RetailerNameSupplier(binding))
    private val sponsoredBadge by lazy(SponsoredBadgeSupplier(binding))
    private val sponsoredSeparator by lazy(SponsoredSeparatorSupplier(binding))

    /**
     * This block runs after the percentage delegate above is created, because initializers run in
     * declaration order. Touching percentage here resolves the view early and gives it its badge
     * background once per holder rather than on every bind.
     */
    init {
        percentage.setBackgroundResource(R.drawable.background_badge_05)
    }

    /**
     * Both callbacks return false, so Glide still delivers the resource, or the error drawable, to
     * the target. Only a successful load hides the placeholder; after a failure it stays visible
     * under the error image.
     */
    private val imageListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            flyerGibPlaceholder.gone()
            return false
        }
    }

    private fun bindRetailerImage(retailer: Retailer) {
        glide.load(DCApiHelper.getEndpointForRetailerImage(retailer))
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(retailerLogo)
    }

    /**
     * A null settings object and an empty sale string both hide the badge; for example, a sale of
     * "" sets GONE.
     */
    private fun bindSaleText(flyerGib: FlyerGib) {
        percentage.apply {
            val sale = flyerGib.flyerGibSettings?.sale
            if (sale.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = sale
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The view is hidden first, so it ends up shown only when the distance is non-null, strictly
     * positive and handleDistance permits it. For example, null or 0.0 stays GONE, while 1.5 with
     * canShowDistance true shows the text from ViewHelper.getDistanceString(1.5).
     */
    private fun bindDistance(distance: Double?) {
        this.distance.visibility = View.GONE
        distance?.let {
            if (distance > 0 && handleDistance.canShowDistance()) {
                this.distance.apply {
                    text = ViewHelper.getDistanceString(distance)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindOriginalPrice(flyerGib: FlyerGib) {
        // The plain let still runs when the settings are null, because `it` is then null and
        // isNullOrEmpty hides the view.
        flyerGib.flyerGibSettings?.originalPrice.let {
            if (it.isNullOrEmpty()) {
                originalPrice.visibility = View.GONE
            } else {
                originalPrice.text = it
                originalPrice.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The price is composed from formattedPrice with its optional prefix and suffix. Missing
     * settings or an empty result hide the discounted price.
     */
    private fun bindFormattedPrice(flyerGib: FlyerGib) {
        flyerGib.flyerGibSettings?.let {
            getPriceWithPrefixAndSuffixIfNeeded(it.formattedPrice, it.pricePrefix, it.priceSuffix)
        }.let {
            if (it.isNullOrEmpty()) {
                discountedPrice.visibility = View.GONE
            } else {
                discountedPrice.text = it
                discountedPrice.visibility = View.VISIBLE
            }
        }
    }

    private fun bindSponsored(isSponsored: Boolean) {
        if (isSponsored) {
            sponsoredBadge.visible()
            sponsoredSeparator.visible()
        } else {
            sponsoredBadge.gone()
            sponsoredSeparator.gone()
        }
    }

    /**
     * The icon is filled when the item is already a favorite and outlined otherwise. If the
     * drawable cannot be loaded, neither the icon nor its click listener is updated.
     */
    private fun bindFavorite(handlerFavoriteAction: HandlerFavoriteAction, flyerGib: FlyerGib, retailerId: Int) {
        val context = this.favoriteIcon.context
        val drawable = if (flyerGib.favorite) {
            AppCompatResources.getDrawable(context, R.drawable.icon_mylist_fill)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.icon_mylist)
        }
        drawable?.let {
            favoriteIcon.apply {
                setImageDrawable(it)

                // The click builds a FavoriteDataListener from originalPosition, the item and the
                // retailer id captured at bind time, then passes it to the listener, if one is
                // set.
                setOnClickListener {
                    val favoriteDataListener = FavoriteDataListener(
                        position = handlerFavoriteAction.originalPosition,
                        flyerGib = flyerGib,
                        retailerId = retailerId
                    )
                    handlerFavoriteAction.favoriteListener?.clickFavorite(favoriteDataListener)
                }

                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The placeholder is made visible before each load, so a recycled row shows it until
     * imageListener hides it on success. Downsampling with CENTER_INSIDE limits decoded bitmap
     * size, and the 200 ms cross-fade smooths the swap.
     */
    private fun bindImage(flyerGib: FlyerGib, imageType: FlyerGibImageType) {
        productImage.adaptToProductImageType(imageType == FlyerGibImageType.STILL_LIFE)
        flyerGibPlaceholder.visible()
        glide.load(flyerGib.getImageUrl(imageType))
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .listener(imageListener)
            .error(R.drawable.flyer_gib_placeholder)
            .into(productImage)
    }

    /**
     * A retailer without a name hides the whole retailer layout, and in that case no logo request
     * is made.
     */
    private fun bindRetailer(retailer: Retailer?) {
        retailerLayout.apply {
            if (retailer?.name != null) {
                bindRetailerImage(retailer)
                retailerName.text = retailer.name
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Binds every part of the row for a new item. The item click listener is replaced on each
     * call.
     */
    fun fill(
        flyerGib: FlyerGib,
        retailer: Retailer?,
        imageType: FlyerGibImageType,
        handlerFavoriteAction: HandlerFavoriteAction?,
        clickListener: () -> Unit
    ) {

        itemView.setOnClickListener {
            clickListener.invoke()
        }

        // The favorite toggle needs both a retailer, for its id, and a handler; when either is
        // null, the icon is hidden.
        if (retailer != null && handlerFavoriteAction != null) {
            bindFavorite(handlerFavoriteAction, flyerGib, retailer.id)
        } else {
            favoriteIcon.visibility = View.GONE
        }

        bindImage(flyerGib, imageType)
        bindRetailer(retailer)
        name.text = flyerGib.title
        bindFormattedPrice(flyerGib)
        bindOriginalPrice(flyerGib)
        bindSaleText(flyerGib)
        bindSponsored(flyerGib.isPremium)
        bindDistance(flyerGib.distance)
    }

    /**
     * Pairs the favorite click listener with the position that is reported back in
     * FavoriteDataListener when the icon is tapped.
     */
    data class HandlerFavoriteAction(val favoriteListener: OnClickFavoriteListener?,
                                         val originalPosition: Int)

}
