/*
 * Binds an XL flyer cell from ItemFlyerXlBinding, handing AbstractFlyerViewHolder lazily resolved
 * views, a title view and a cover background transition. fill runs the base binding first. It then
 * writes an expiration label built from the flyer's dates and picks the card's view id by whether
 * the flyer has a valid deeplink. The ResourceManager defaults to getResourceManager(), and only
 * the expiration label uses it.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.melretec.location.country.resources.ResourceManager
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemFlyerXlBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.common.FlyerCoverBackgroundTransition
import it.jalvatia.android.ui.launchers.deeplinks.links.hasValidDeeplink
import it.jalvatia.android.utils.getExpirationString
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * View holder for XL flyer cells.
 */
internal class FlyerXLViewHolder(
    itemBinding: ItemFlyerXlBinding,
    glide: RequestManager,
    private val resourceManager: ResourceManager = getResourceManager(),
): AbstractFlyerViewHolder(itemBinding.root, glide) {

    override fun fill(flyer: Flyer,
                      retailer: Retailer?,
                      clickListener: View.OnClickListener,
                      longClickListener: View.OnLongClickListener?) {
        super.fill(flyer, retailer, clickListener, longClickListener)
        // The last argument falls back to false when settings is null, so the flag is off unless
        // settings turns it on.
        expirationLabel.text = getExpirationString(itemView.context, flyer.startDate, flyer.endDate, resourceManager, flyer.settings?.isHideUnpublishDate ?: false)
        // The id is set in both branches because the same holder can be filled again with another
        // flyer. Without that, a cell last bound to a deeplinked flyer would keep the web id.
        if (flyer.hasValidDeeplink(itemView.context)) {
            cardView.id = R.id.item_web_flyer_xl_card_view
        } else {
            cardView.id = R.id.item_flyer_xl_card_view
        }
    }

    private val cardView: View by lazy {
        itemBinding.itemFlyerCard
    }

    /**
     * This label is a different view from expirationTextView, which sits inside an include. fill
     * writes only to this one.
     */
    private val expirationLabel: TextView by lazy {
        itemBinding.itemFlyerExpiration
    }

    override val expirationTextView: TextView by lazy {
        itemBinding.itemFlyerExpirationText.itemFlyerExpirationText
    }

    override val coverView: ImageView by lazy {
        itemBinding.itemFlyerCover
    }

    override val distanceView: TextView by lazy {
        itemBinding.itemFlyerDistance
    }

    override val retailerNameView: TextView by lazy {
        itemBinding.itemFlyerRetailerName
    }

    override val retailerLogoView: ImageView by lazy {
        itemBinding.itemFlyerRetailerLogo.icon
    }

    override val flyerTitleView: TextView by lazy {
        itemBinding.itemFlyerTitle
    }

    /**
     * This is built eagerly at construction, which forces coverView's lazy right away. It takes
     * integer and color resource ids, not the resolved values.
     */
    override val coverBackground = FlyerCoverBackgroundTransition(coverView,
        R.integer.material_entering_duration,
        R.color.neutral_medium_light_t1_a60)
}
