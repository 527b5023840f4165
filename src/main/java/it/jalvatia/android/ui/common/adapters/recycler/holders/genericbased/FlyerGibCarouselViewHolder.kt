/*
 * Binds one carousel item for a flyer product. Each child view is looked up through a getter
 * object wrapped in lazy, and the first fill builds one FlyerGibHandlerUIInCarousel from those
 * views and the Glide RequestManager. Every later fill reuses that handler, so a recycled holder
 * keeps the same view references. fill sets the click listener on the whole item, then hands the
 * product, retailer and image type to the handler. viewableView exposes the item root to the
 * ViewableViewHolder contract.
 */
package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.databinding.ItemFlyerGibCarouselSpBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.viewability.ViewableViewHolder
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

class FlyerGibCarouselViewHolder(
    itemBinding: ItemFlyerGibCarouselSpBinding,
    glide: RequestManager
) :
    RecyclerView.ViewHolder(itemBinding.root),
    ViewableViewHolder {

    private val productImageLazy =
        lazy(ProductImageGetter(itemBinding))
    private val discountPercentLazy =
        lazy(DiscountPercentGetter(itemBinding))
    private val originalPriceLazy =
        lazy(OriginalPriceGetter(itemBinding))
    private val nameTextLazy =
        lazy(NameTextGetter(itemBinding))
    private val priceTextLazy =
        lazy(PriceTextGetter(itemBinding))
    private val placeholderViewLazy =
        lazy(PlaceholderViewGetter(itemBinding))
    private val logoIconLazy =
        lazy(LogoIconGetter(itemBinding))
    /**
     * The lambda reads requestManager, whose initializer comes later in the class. This works only
     * because lazy runs the lambda on first access, which is after construction. Touching handler
     * from an init block placed above requestManager would see it still null.
     */
    private val handlerLazy =
        lazy<FlyerGibHandlerUIInCarousel> {
            FlyerGibHandlerUIInCarousel(
                getProductImageView(),
                getDiscountPercentView(),
                getNameTextView(),
                getPriceTextView(),
                getPlaceholderView(),
                getLogoIconView(),
                getOriginalPriceTextView(),
                requestManager
            )
        }

    private val requestManager = glide

    fun fill(
        flyerGib: FlyerGib,
        retailer: Retailer?,
        imageType: FlyerGibImageType,
        clickListener: View.OnClickListener?
    ) {
        // Called on every bind so a recycled holder replaces the previous item's listener; passing
        // null removes it.
        itemView.setOnClickListener(clickListener)
        handler.fillFlyerGibInfo(flyerGib, retailer, imageType)
    }

    override val viewableView: View get() = itemView

    private fun getDiscountPercentView(): TextView = discountPercentLazy.value
    private val handler: FlyerGibHandlerUIInCarousel
        get() = handlerLazy.value

    private fun getProductImageView(): ImageView = productImageLazy.value
    private fun getLogoIconView(): ImageView = logoIconLazy.value
    private fun getNameTextView(): TextView = nameTextLazy.value
    private fun getOriginalPriceTextView(): TextView = originalPriceLazy.value
    private fun getPlaceholderView(): ImageView = placeholderViewLazy.value
    private fun getPriceTextView(): TextView = priceTextLazy.value
}
