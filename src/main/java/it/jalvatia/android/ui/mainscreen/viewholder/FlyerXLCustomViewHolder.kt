/*
 * Binds an XL flyer cell that loads its cover from the flyer's customCoverUrl, handing
 * AbstractFlyerViewHolder the views it needs from ItemFlyerXlCustomBinding. Each view is looked up
 * lazily, on first access. A separate placeholder view is shown and hidden by the cover load
 * hooks.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.IncludeFlyerExpirationBinding
import it.jalvatia.android.databinding.ItemFlyerXlCustomBinding
import it.jalvatia.android.ui.common.FlyerCoverBackgroundTransition
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * View holder for XL flyer cells that show the flyer's custom cover.
 */
internal class FlyerXLCustomViewHolder(
    itemBinding: ItemFlyerXlCustomBinding,
    glide: RequestManager
) : AbstractFlyerViewHolder(itemBinding.root, glide) {

    private val placeholderView: ImageView by lazy { itemBinding.flyerCoverPlaceholder }

    /**
     * The expiration views are not direct fields of itemBinding, so the include is bound onto the
     * parallax container's hierarchy.
     */
    private val expirationBinding : IncludeFlyerExpirationBinding by lazy {
        IncludeFlyerExpirationBinding.bind(itemBinding.flyerCoverParallax.parallaxContainer)
    }

    /**
     * customCoverUrl is passed on as is, including null.
     */
    override fun Flyer.getCoverUrl(): String? = customCoverUrl

    override val expirationTextView: TextView by lazy {
        expirationBinding.itemFlyerExpirationText
    }

    override val coverView: ImageView by lazy {
        itemBinding.itemFlyerCover
    }

    override val distanceView: TextView by lazy {
        itemBinding.flyerInfoLayout.itemFlyerDistance
    }

    override val retailerNameView: TextView by lazy {
        itemBinding.flyerInfoLayout.itemFlyerRetailerName
    }

    override val retailerLogoView: ImageView by lazy {
        itemBinding.flyerInfoLayout.itemFlyerRetailerLogo.icon
    }

    /**
     * Both the background transition and the placeholder resource are null here; the cell uses
     * placeholderView instead.
     */
    override val coverBackground: FlyerCoverBackgroundTransition? = null

    override val placeholder: Int? = null

    /**
     * Only onCoverLoadSuccessful hides the placeholder again, so a load that does not succeed
     * leaves it visible.
     */
    override fun onCoverLoadStart() {
        placeholderView.isVisible = true
    }

    override fun onCoverLoadSuccessful() {
        placeholderView.isVisible = false
    }
}
