/*
 * Binds a store and its retailer to a nearest-store card row: the whole row gets the click
 * listener, the retailer logo is loaded by Glide over a selected-pin background, and the retailer
 * name, the store cover and, when allowed, the distance are shown.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemNearestStoreCardBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ViewHelper

internal class NearestStoreCardViewHolder(
        itemBinding: ItemNearestStoreCardBinding,
        private val requestManager: RequestManager,
        private val handleDistance: HandleDistance = HandleDistance())
    : RecyclerView.ViewHolder(itemBinding.root) {

    private val logoLayout: FrameLayout by lazy { itemBinding.storeLogo.parentLayoutLogo }
    private val logoIcon: ImageView by lazy { itemBinding.storeLogo.icon }
    private val coverView: ImageView by lazy { itemBinding.storeCover }
    private val nameView: TextView by lazy { itemBinding.storeName }
    private val distanceView: TextView by lazy { itemBinding.storeDistance }

    fun fill(store: Store, retailer: Retailer, clickListener: View.OnClickListener?) {
        // A null listener removes any click handler set earlier on this recycled row.
        itemView.setOnClickListener(clickListener)

        // Logo
        logoLayout.setBackgroundResource(R.drawable.pin_selected)
        // The placeholder stays until the logo from the URL built for this retailer has loaded.
        requestManager.load(DCApiHelper.getEndpointForRetailerImage(retailer))
                .placeholder(R.drawable.icon_siri_placeholder)
                .into(logoIcon)

        // Name
        nameView.text = retailer.name

        // Cover
        store.drawableImageId?.let {
            // When drawableImageId is null the drawable is cleared, so a recycled card does not
            // keep the previous store's cover.
            coverView.setImageResource(it)
        } ?: coverView.setImageDrawable(null)

        // When canShowDistance is false the text is not touched, so the view keeps any text set
        // earlier on this holder.
        if (handleDistance.canShowDistance()) {
            distanceView.text = ViewHelper.getDistanceString(store.distance)
        }
    }
}
