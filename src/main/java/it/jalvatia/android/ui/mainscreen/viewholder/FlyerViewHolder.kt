/*
 * Binds a grid flyer cell by supplying the cover, retailer logo, retailer name, distance and
 * expiration views that AbstractFlyerViewHolder declares. Its fill runs the inherited fill, then
 * retags the cover layout's id according to whether the flyer has a valid deeplink for the current
 * context. Most views are resolved lazily from the item binding, but the expiration text is read
 * eagerly at construction.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.databinding.IncludeFlyerExpirationBinding
import it.jalvatia.android.databinding.ItemFlyerCoverBinding
import it.jalvatia.android.databinding.ItemGridFlyerBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.launchers.deeplinks.links.hasValidDeeplink
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class FlyerViewHolder(itemBinding: ItemGridFlyerBinding, glide: RequestManager, isFromCarousel: Boolean = false) : AbstractFlyerViewHolder(itemBinding.root, glide) {
    /**
     * Defaults to false, and isFromCarousel reports it as given.
     */
    private val fromCarousel: Boolean = isFromCarousel
    private val coverLayoutLazy = lazy { itemBinding.itemFlyerCoverLayout }
    private val retailerLogoLazy = lazy { itemBinding.flyerInfoLayoutInclude.itemFlyerRetailerLogo.icon }
    private val retailerNameLazy = lazy { itemBinding.flyerInfoLayoutInclude.itemFlyerRetailerName }
    private val distanceLazy = lazy { itemBinding.flyerInfoLayoutInclude.itemFlyerDistance }
    /**
     * This must stay above expirationText, because that eager initializer reads expirationBinding,
     * which reads this lazy; declared later, the lazy would not yet be set during construction.
     */
    private val expirationBindingLazy = lazy { IncludeFlyerExpirationBinding.bind(itemBinding.root) }
    private val expirationText: TextView = expirationBinding.itemFlyerExpirationText
    /**
     * Built from the same root view as the grid binding, on the first access of coverView.
     */
    private val coverBindingLazy = lazy { ItemFlyerCoverBinding.bind(itemBinding.root) }
    private val coverViewLazy = lazy { coverBinding.itemFlyerCover }

    override fun fill(
        flyer: Flyer,
        retailer: Retailer?,
        clickListener: View.OnClickListener,
        longClickListener: View.OnLongClickListener?
    ) {
        // The inherited fill runs before the id swap, so the id set below is the one left after
        // binding.
        super.fill(flyer, retailer, clickListener, longClickListener)
        // Both branches assign the id because holders are recycled; without the else, a cell that
        // once showed a deeplinked flyer would keep the web card id for a later ordinary flyer.
        if (flyer.hasValidDeeplink(itemView.context)){
            coverLayout.id = R.id.item_web_flyer_card_view
        } else {
            coverLayout.id = R.id.item_flyer_cover_layout
        }
    }

    private val coverLayout: ConstraintLayout
        get() = coverLayoutLazy.value
    private val coverBinding: ItemFlyerCoverBinding
        get() = coverBindingLazy.value
    private val expirationBinding: IncludeFlyerExpirationBinding
        get() = expirationBindingLazy.value
    override val coverView: ImageView
        get() = coverViewLazy.value
    override val distanceView: TextView
        get() = distanceLazy.value
    override val expirationTextView: TextView
        get() = expirationText
    override val retailerLogoView: ImageView
        get() = retailerLogoLazy.value
    override val retailerNameView: TextView
        get() = retailerNameLazy.value

    override val isFromCarousel: Boolean
        get() = fromCarousel
}
