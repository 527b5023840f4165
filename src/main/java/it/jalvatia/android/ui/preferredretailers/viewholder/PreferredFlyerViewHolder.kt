/*
 * Shows one flyer inside a preferred-retailer row. fill loads the cover image, shows or hides the
 * title, and sends taps on the item to the listener. The cover is loaded as a bitmap through
 * Glide. When backgroundTransition is set, it is cleared before each load and then passed to Glide
 * as the bitmap transition.
 */
package it.jalvatia.android.ui.preferredretailers.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemPreferredFlyerBinding
import it.jalvatia.android.ui.common.FlyerCoverBackgroundTransition
import it.jalvatia.android.ui.preferredretailers.adapter.PreferredRetailerListener
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class PreferredFlyerViewHolder(
    val itemBinding: ItemPreferredFlyerBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {

    private var backgroundTransition: FlyerCoverBackgroundTransition? = null

    private val coverView by lazy { itemBinding.itemPreferredFlyerCover }

    private val nameView by lazy { itemBinding.itemPreferredFlyerName }

    private fun notifyFlyerTapped(
        listener: PreferredRetailerListener,
        flyer: Flyer,
        view: View
    ) =
        listener.onTapFlyer(flyer)

    private fun loadCover(imageUrl: String?) {
        // Clears any background left by the flyer this recycled holder showed before, so it cannot
        // show through while the new cover loads.
        backgroundTransition?.resetBackground()

        // Loading as a bitmap is what lets BitmapTransitionOptions apply. CENTER_INSIDE
        // downsampling keeps the whole cover within the view's bounds, and the placeholder shows
        // until the bitmap arrives.
        glide.asBitmap()
            .load(imageUrl)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .placeholder(R.drawable.placeholder_flyercover)
            .apply {
                // Adds the custom transition only when one exists; otherwise Glide uses its
                // default.
                backgroundTransition?.let {
                    transition(BitmapTransitionOptions.with(it))
                }
            }
            .into(coverView)
    }

    private fun bindTitle(flyerTitle: String?) {
        // Both branches set visibility so a recycled holder never keeps the previous state. A null
        // title uses GONE, so the name takes no space.
        flyerTitle?.let {
            nameView.apply {
                text = it
                visibility = View.VISIBLE
            }
        } ?: nameView.run {
            visibility = View.GONE
        }
    }

    fun fill(
        flyer: Flyer,
        listener: PreferredRetailerListener
    ) {
        loadCover(flyer.getCoverUrl())
        bindTitle(flyer.title)
        // The listener is replaced on every fill, so a tap reports the flyer bound now, not an
        // earlier one.
        itemBinding.root.setOnClickListener {
            notifyFlyerTapped(
                listener,
                flyer,
                it
            )
        }
    }

    private fun Flyer.getCoverUrl() = DCApiHelper.getEndpointForFlyerImage(flyer = this)

}
