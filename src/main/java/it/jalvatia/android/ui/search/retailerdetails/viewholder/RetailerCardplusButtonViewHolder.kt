/*
 * Fills a retailer button row: it sets the click listener, loads the retailer image from the
 * endpoint built by DCApiHelper into the icon, chooses the label text and makes the card visible.
 * The card, label and icon views are taken from the binding on first access through lazy
 * delegates.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.RetailerCardplusButton
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemRetailerButtonBinding

class RetailerCardplusButtonViewHolder(
    itemBinding: ItemRetailerButtonBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val cardView: CardView by lazy {
        itemBinding.itemRetailerButtonSite
    }

    private val labelView: TextView by lazy {
        itemBinding.itemRetailerButtonSiteLabel
    }

    private val iconView: ImageView by lazy {
        itemBinding.itemRetailerButtonSiteIcon.icon
    }

    fun fill(retailerCardplusButton: RetailerCardplusButton, clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)

        glide
            .load(DCApiHelper.getEndpointForRetailerImage(retailerCardplusButton.retailer))
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(iconView)

        labelView.setText(
            if (retailerCardplusButton.loyaltyCardAvailable) {
                R.string.retailer_info_loyalty_card
            } else {
                R.string.cp_add_card
            }
        )

        cardView.visibility = View.VISIBLE
    }
}
