/*
 * Binds the retailer site button cell. The whole row takes the given click listener, the
 * retailer's image is loaded from the endpoint DCApiHelper builds for that retailer, and the label
 * is fixed text.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.RetailerSiteButton
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemRetailerButtonBinding

/**
 * The button of a retailer page that opens the retailer's web site: retailer logo and label.
 */
class RetailerSiteButtonViewHolder(
    itemBinding: ItemRetailerButtonBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * The views are looked up lazily on the first fill, and every later fill reuses them.
     */
    private val cardView: CardView by lazy {
        itemBinding.itemRetailerButtonSite
    }

    private val labelView: TextView by lazy {
        itemBinding.itemRetailerButtonSiteLabel
    }

    private val iconView: ImageView by lazy {
        itemBinding.itemRetailerButtonSiteIcon.icon
    }

    fun fill(retailerSiteButton: RetailerSiteButton, clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)

        glide
            .load(DCApiHelper.getEndpointForRetailerImage(retailerSiteButton.retailer))
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(iconView)

        labelView.setText(R.string.retailer_info_site)

        // Makes the card visible on each bind; nothing in this holder hides it again.
        cardView.visibility = View.VISIBLE
    }
}
