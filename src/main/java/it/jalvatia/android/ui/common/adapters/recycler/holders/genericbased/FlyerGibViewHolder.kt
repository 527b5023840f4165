/*
 * Binds one flyer gib item into a RecyclerView grid cell. The public fill method sets the item
 * click listener and starts a Glide image load, then shows or hides each text, badge, logo, video
 * icon, children count and action button based on the item's settings. Each bind step either
 * writes its view and makes it visible or sets it GONE, so a recycled holder hides or overwrites
 * what the previous item showed. The placeholder is shown at the start of each image bind and is
 * hidden only by the Glide listener when a resource arrives. The list type given at construction
 * decides whether the retailer logo and the children count can appear.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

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
import it.jalvatia.android.databinding.ItemFlyerGibGridBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.viewer.productdetails.util.getPriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListType
import it.jalvatia.android.utils.ext.adaptToProductImageType
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.viewability.ViewableViewHolder
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibButtonValue

class FlyerGibViewHolder constructor(
    binding: ItemFlyerGibGridBinding,
    private val glide: RequestManager,
    private val productListType: ProductsListType
): RecyclerView.ViewHolder(binding.root), ViewableViewHolder {

    /**
     * The binding is only a constructor parameter, captured by these lazy lambdas, so each view is
     * looked up from it on first access and then reused for every later bind.
     */
    private val imageView by lazy { binding.flyerGibImage }
    private val saleView by lazy { binding.includeFlyerExpiration.itemFlyerExpirationText }
    private val nameView by lazy { binding.flyerGibName }
    private val priceView by lazy { binding.flyerGibPrice }
    private val originalPriceView by lazy { binding.flyerGibOldPrice }
    private val placeholderView by lazy { binding.flyerGibPlaceholder }
    private val logoIconView by lazy { binding.includeLogo.icon }
    private val logoLayout by lazy { binding.includeLogo.parentLayoutLogo }
    private val videoIconView by lazy { binding.flyerGibIconVideo }
    private val discoverButton by lazy { binding.flyerGibDiscoverButton }
    private val childrenCountView by lazy { binding.childrenCount }
    /**
     * Visibility tracking for ViewableViewHolder uses the whole item view.
     */
    override val viewableView: View = itemView

    init {
        // Properties and init blocks run in declaration order, so this block runs before
        // imageListener is assigned and must not use it.
        saleView.setBackgroundResource(R.drawable.background_badge_05)
    }

    private val imageListener = object: RequestListener<Drawable> {

        // Returning false lets Glide still put the drawable into the target with the crossfade;
        // this callback only hides the placeholder.
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            hidePlaceholder()
            return false
        }

        // On failure the placeholder stays visible, and returning false leaves failure handling to
        // Glide.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    private fun bindButtons(
        flyerGib: FlyerGib,
        clickButtonListener: (FlyerGibButtonValue) -> Unit,
        clickCallButtonListener: (FlyerGibButtonValue) -> Unit
    ) {
        // A call button takes precedence over the settings' more button, and both share
        // discoverButton, so only one of them is wired per item.
        if (flyerGib.callButton != null) {
            bindButton(flyerGib.callButton!!, clickCallButtonListener)
        } else {
            val mobileButton = flyerGib
                .flyerGibSettings
                ?.layout
                ?.moreButtonIfExist
            bindButton(mobileButton, clickButtonListener)
        }
    }

    private fun loadRetailerImage(logoIconView: ImageView, retailer: Retailer?) {
        // FLYER lists never show the retailer logo and skip its network load; every other list
        // type shows it and loads it with a placeholder.
        if (productListType == ProductsListType.FLYER) {
            logoLayout.visibility = View.GONE
            return
        } else {
            logoLayout.visibility = View.VISIBLE
            glide.load(DCApiHelper.getEndpointForRetailerImage(retailer))
                .placeholder(R.drawable.icon_siri_placeholder)
                .into(logoIconView)
        }

    }

    private fun bindChildrenCount(childrenCount: Int) {
        // The shown quantity is childrenCount minus one, so a count of 3 shows the plural for 2.
        // Counts below 2 would give zero or less, so the view is hidden; non-FLYER lists always
        // hide it.
        if (productListType == ProductsListType.FLYER && childrenCount >= 2) {
            childrenCountView.text = childrenCountView
                .context
                .resources
                .getQuantityString(
                    R.plurals.children_count_options,
                    childrenCount - 1,
                    childrenCount - 1
                )
            childrenCountView.visible()
        } else {
            childrenCountView.gone()
        }
    }

    private fun bindSale(flyerGib: FlyerGib) {
        val saleView = this.saleView
        val sale = flyerGib.flyerGibSettings?.sale
        if (sale.isNullOrEmpty()) {
            saleView.visibility = View.GONE
        } else {
            saleView.text = sale
            saleView.visibility = View.VISIBLE
        }
    }

    private fun bindVideoIcon(flyerGib: FlyerGib) {
        val videoUrl = flyerGib.flyerGibSettings?.videoUrl
        if (videoUrl.isNullOrEmpty()) {
            videoIconView?.visibility = View.GONE
        } else {
            videoIconView?.visibility = View.VISIBLE
        }
    }

    private fun bindButton(
        mobileButton: FlyerGibButtonValue?,
        clickButtonListener: (FlyerGibButtonValue) -> Unit
    ) {
        if (mobileButton != null) {
            // The listener is replaced on every bind so that it captures the current item's
            // button, not one from a previous item.
            discoverButton.setOnClickListener {
                dispatchClick(clickButtonListener, mobileButton, it)
            }
            discoverButton.visibility = View.VISIBLE
            discoverButton.text = mobileButton.label
        } else {
            discoverButton.visibility = View.GONE
        }

    }

    /**
     * The clicked view is accepted but not passed on; only the button value reaches the caller.
     */
    private fun dispatchClick(clickButtonListener: (FlyerGibButtonValue) -> Unit, mobileButton: FlyerGibButtonValue, view: View) {
        clickButtonListener.invoke(mobileButton)
    }

    private fun bindOriginalPrice(flyerGib: FlyerGib) {
        val originalPrice = flyerGib.flyerGibSettings?.originalPrice
        if (originalPrice.isNullOrEmpty()) {
            originalPriceView.visibility = View.GONE
        } else {
            originalPriceView.text = originalPrice
            originalPriceView.visibility = View.VISIBLE
        }
    }

    private fun bindPrice(flyerGib: FlyerGib) {
        // The result is null when settings are absent. Otherwise the helper combines the formatted
        // price with its prefix and suffix, and an empty result hides the view.
        val price = flyerGib.flyerGibSettings?.run {
            getPriceWithPrefixAndSuffixIfNeeded(formattedPrice, pricePrefix, priceSuffix)
        }

        if (price.isNullOrEmpty()) {
            priceView.visibility = View.GONE
        } else {
            priceView.text = price
            priceView.visibility = View.VISIBLE
        }
    }

    private fun resetImage() {
        // Clearing the drawable keeps a recycled cell from showing the previous item's image while
        // the new one loads.
        imageView.setImageDrawable(null)
        placeholderView.visibility = View.VISIBLE
    }

    private fun bindImage(flyerGib: FlyerGib, imageType: FlyerGibImageType) {
        resetImage()

        // The image view is adapted with true only for STILL_LIFE images.
        imageView.adaptToProductImageType(imageType == FlyerGibImageType.STILL_LIFE)
        // CENTER_INSIDE downsampling and a 200 ms crossfade apply to every item image. The
        // listener ties the placeholder's visibility to this request.
        glide.load(flyerGib.getImageUrl(imageType))
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .listener(imageListener)
            .into(imageView)
    }

    /**
     * Call on every bind. The image load starts first, so it runs while the remaining views are
     * filled.
     */
    fun fill(
        flyerGib: FlyerGib,
        retailer: Retailer?,
        imageType: FlyerGibImageType,
        clickItemListener: View.OnClickListener?,
        clickMoreButtonListener: (FlyerGibButtonValue) -> Unit,
        clickCallButtonListener: (FlyerGibButtonValue) -> Unit
    ) {
        // A null listener replaces any listener left from a previous bind.
        itemView.setOnClickListener(clickItemListener)
        bindImage(flyerGib, imageType)

        logoIconView?.let { loadRetailerImage(it, retailer) }

        nameView.text = flyerGib.title
        bindButtons(flyerGib, clickMoreButtonListener, clickCallButtonListener)
        bindVideoIcon(flyerGib)
        bindChildrenCount(flyerGib.childrenCount)
        bindPrice(flyerGib)
        bindOriginalPrice(flyerGib)
        bindSale(flyerGib)

    }

    /**
     * Called only from imageListener when a resource is ready.
     */
    private fun hidePlaceholder() {
        placeholderView.visibility = View.GONE
    }

}
