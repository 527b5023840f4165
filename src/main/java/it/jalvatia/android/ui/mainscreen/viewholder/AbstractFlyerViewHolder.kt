/*
 * Binds one flyer and its retailer into a list row whose concrete views come from a subclass.
 * `fill` is the entry point and runs these steps in order: set the click listeners, start the
 * Glide cover load, bind the retailer logo and distance, update the expiration flag, then set the
 * text fields. The cover load goes through a shared `RequestListener` and two open hooks, so
 * subclasses can react when a load starts or succeeds. Subclasses can also change the cover URL,
 * the placeholder, the carousel flag and the background transition.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.common.FlyerCoverBackgroundTransition
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ViewHelper
import it.jalvatia.android.utils.updateExpirationFlag
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.viewability.ViewableViewHolder
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * `handleDistance` defaults to a new `HandleDistance`, so callers only pass one when they want
 * different distance rules.
 */
abstract class AbstractFlyerViewHolder(itemView: View,
												private val glide: RequestManager,
												private val handleDistance: HandleDistance = HandleDistance()
) : RecyclerView.ViewHolder(itemView), ViewableViewHolder {

	protected open val flyerTitleView: TextView? = null

	abstract val coverView: ImageView

	protected open val coverBackground: FlyerCoverBackgroundTransition? = null

	abstract val distanceView: TextView
	abstract val expirationTextView: TextView
	abstract val retailerLogoView: ImageView
	abstract val retailerNameView: TextView

	/**
	 * Passed to `updateExpirationFlag` as `isFromCarousel`, so carousel subclasses can get a
	 * different expiration label.
	 */
	protected open val isFromCarousel = false
	/**
	 * A subclass can return null to skip the placeholder, because `loadCover` only calls
	 * `placeholder()` when this is non-null.
	 */
	protected open val placeholder: Int? = R.drawable.placeholder_flyercover
	override val viewableView: View = itemView
	private val rootView = itemView

	/**
	 * Both callbacks return false, so Glide still delivers the bitmap or error to the target. Only
	 * success fires the `onCoverLoadSuccessful` hook.
	 */
	private val imageListener = object : RequestListener<Bitmap> {

		override fun onResourceReady(resource: Bitmap,
									 model: Any,
									 target: Target<Bitmap>?,
									 dataSource: DataSource,
									 isFirstResource: Boolean): Boolean {
			onCoverLoadSuccessful()
			return false
		}

		override fun onLoadFailed(e: GlideException?,
								  model: Any?,
								  target: Target<Bitmap>,
								  isFirstResource: Boolean): Boolean {
			return false
		}
	}

	private fun bindRetailer(retailer: Retailer?,
							 distance: Double
	) {
		loadRetailerLogo(retailer)
		// The distance is shown only when `HandleDistance` allows it. Otherwise the view is set to
		// gone, so a recycled row does not keep an earlier distance.
		if (handleDistance.canShowDistance()) distanceView.apply {
			text = ViewHelper.getDistanceString(distance)
			visible()
		} else distanceView.gone()
	}

	protected open fun Flyer.getCoverUrl(): String? =
			DCApiHelper.getEndpointForFlyerImage(this)

	private fun loadCover(imageUrl: String?) {
		// The hook runs before the request is built, so the cover background is reset before the
		// new bitmap or placeholder arrives.
		onCoverLoadStart()
		glide.asBitmap()
				.load(imageUrl)
				.downsample(DownsampleStrategy.CENTER_INSIDE)
				.listener(imageListener)
				.apply {
					// The placeholder and the bitmap transition are each applied only when the
					// subclass provides them, and `into` then starts the load.
					placeholder?.let { placeholder(it) }
					coverBackground?.let { transition(BitmapTransitionOptions.with(it)) }
					into(coverView)
				}
	}

	private fun loadRetailerLogo(retailer: Retailer?) {
		glide.load(DCApiHelper.getEndpointForRetailerImage(retailer))
				.placeholder(R.drawable.icon_siri_placeholder)
				.into(retailerLogoView)
	}

	protected open fun onCoverLoadStart() {
		coverBackground?.resetBackground()
	}

	protected open fun onCoverLoadSuccessful() = Unit

	open fun fill(flyer: Flyer,
				  retailer: Retailer?,
				  clickListener: View.OnClickListener,
				  longClickListener: View.OnLongClickListener?
	) {
		rootView.setOnClickListener(clickListener)
		// With a null long-click listener, no call is made on the root view.
		longClickListener?.let { rootView.setOnLongClickListener(it) }
		loadCover(flyer.getCoverUrl())
		bindRetailer(retailer, flyer.distance)
		// A flyer without settings counts as not hiding the unpublish date, so it gets false.
		updateExpirationFlag(
				expirationTextView,
				flyer.startDate,
				flyer.endDate,
				flyer.settings?.isHideUnpublishDate ?: false,
				isFromCarousel = isFromCarousel)

		// A null retailer gives a null name, and the title view is only set when the subclass
		// provides one.
		retailerNameView.text = retailer?.name
		flyerTitleView?.text = flyer.title
	}
}
