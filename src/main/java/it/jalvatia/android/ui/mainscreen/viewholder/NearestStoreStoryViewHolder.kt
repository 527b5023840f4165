/*
 * Binds a store and its retailer to a compact story-style row: it sets the row click listener,
 * loads the retailer logo through Glide with a placeholder, shows the retailer name and shows the
 * store distance only when HandleDistance allows it.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemNearestStoreStoryBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ViewHelper

internal class NearestStoreStoryViewHolder(
    itemBinding: ItemNearestStoreStoryBinding,
    private val requestManager: RequestManager,
    private val handleDistance: HandleDistance = HandleDistance())
    : RecyclerView.ViewHolder(itemBinding.root) {

    private val logoIcon: ImageView by lazy { itemBinding.storeLogo.icon }
    private val nameView: TextView by lazy { itemBinding.storeName }
    private val distanceView: TextView by lazy { itemBinding.storeDistance }

    fun fill(store: Store, retailer: Retailer, clickListener: View.OnClickListener?) {
        // Passing a null listener clears any handler left on the recycled row.
        itemView.setOnClickListener(clickListener)

        // The logo URL is built from the retailer, and the placeholder shows until that image
        // arrives.
        requestManager.load(DCApiHelper.getEndpointForRetailerImage(retailer))
                .placeholder(R.drawable.icon_siri_placeholder)
                .into(logoIcon)

        nameView.text = retailer.name

        // If distance may not be shown, the view keeps any text set earlier on this holder.
        if (handleDistance.canShowDistance()) {
            distanceView.text = ViewHelper.getDistanceString(store.distance)
        }
    }
}
