/*
 * Feeds a carousel of flyer cards. Each bound FlyerViewHolder gets its flyer, the retailer looked
 * up by the flyer's retailer id, a fixed item width, and this adapter as its click and long-click
 * listener. A click is mapped back to a flyer through the clicked view's child position in its
 * parent RecyclerView, and the flyer is then passed to the ResourceListener. Bind, attach and
 * detach events go to the viewability callbacks set by startTrackingViewabilityOn.
 */
package it.jalvatia.android.ui.mainscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.FlyerCarouselIdf

import it.jalvatia.android.databinding.ItemGridFlyerBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.viewholder.FlyerViewHolder
import it.jalvatia.android.utils.ext.convertFlyerXLInFlyerIfNeeded
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import it.jalvatia.android.utils.viewability.ViewabilityCallbacks
import it.jalvatia.android.utils.viewability.ViewableAdapter
import it.jalvatia.android.utils.viewability.forwardViewHolderAttachedIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderBoundIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderDetachedIfNecessary
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Adapter of [FlyerViewHolder].
 * @param glide The instance used to load the thumbnail.
 */
class CarouselOfFlyersAdapter(
    private val retailersRepository: RetailersRepository,
    private val glide: RequestManager
) : RecyclerView.Adapter<FlyerViewHolder>(),
    ViewableAdapter,
    View.OnClickListener,
    View.OnLongClickListener {

    /**
     * The received flyers.
     */
    var flyers: List<Flyer> = listOf()
        set(value) {
            field = value
            // Any new list causes a full rebind, even if it equals the old one, because no diffing
            // is done.
            notifyDataSetChanged()
        }

    /**
     * The parent flyers identifier.
     */
    var originIdentifier: ImpressionIdentifier? = null

    /**
     * The width of the items view.
     */
    var itemViewWidth: Int = 0
        set(value) {
            // Only a real change rebinds every item, since each bind writes this width into the
            // item's layout params. For example, setting 320 twice causes just one refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * A listener triggered when the user clicks/long clicks on a flyer.
     */
    var listener: ComposedBaseAdapter.ResourceListener? = null

    /**
     * The callbacks notified when view holders are bound, attached or detached.
     */
    private var viewabilityCallbacks: ViewabilityCallbacks? = null

    /**
     * Triggered when the user does a long click on a flyer.
     * @param view a [View].
     */
    override fun onLongClick(view: View): Boolean {
        (view.parent as RecyclerView).let { recyclerView ->
            recyclerView.getChildPositionOrNull(view)?.let { childPosition ->
                listener?.onLongClick(flyers[childPosition])
                // Once a position is found, the long click is consumed, even when no listener is
                // set.
                return true
            }
        }

        // Reached when the view has no child position, so the long click is not consumed. The
        // clicked view must be a direct child of a RecyclerView, because its parent is cast.
        return false
    }

    /**
     * Triggered when the user does a click on a flyer.
     * @param view a [View].
     */
    override fun onClick(view: View) {
        (view.parent as RecyclerView).let { recyclerView ->
            recyclerView.getChildPositionOrNull(view)?.let { childPosition ->
                val flyer = flyers[childPosition].convertFlyerXLInFlyerIfNeeded()
                // The converted flyer is tagged with the carousel identifier before it reaches the
                // listener, so it carries the carousel as its source.
                flyer.sourceIdentifier = FlyerCarouselIdf

                listener?.onClick(flyer)
            }
        }
    }

    /**
     * Until this is called, the callbacks stay null and the forwarding helpers receive null.
     */
    override fun startTrackingViewabilityOn(callbacks: ViewabilityCallbacks) {
        this.viewabilityCallbacks = callbacks
    }

    override fun onViewAttachedToWindow(holder: FlyerViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Forwarding on attach and detach lets viewability tracking follow each holder as it
        // enters and leaves the window.
        forwardViewHolderAttachedIfNecessary(viewabilityCallbacks, holder)
    }

    override fun onViewDetachedFromWindow(holder: FlyerViewHolder) {
        super.onViewDetachedFromWindow(holder)
        forwardViewHolderDetachedIfNecessary(viewabilityCallbacks, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlyerViewHolder {
        val itemBinding: ItemGridFlyerBinding = ItemGridFlyerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // isFromCarousel is true for every holder built here, which marks each one as a carousel
        // item.
        return FlyerViewHolder(
            itemBinding = itemBinding,
            glide = glide,
            isFromCarousel = true
        )
    }

    override fun onBindViewHolder(
        holder: FlyerViewHolder,
        position: Int
    ) {
        val flyer = flyers[position]

        // The width is set on every bind because recycled holders keep layout params from earlier
        // binds. This is also how a new itemViewWidth takes effect after the full rebind.
        holder.itemView.layoutParams.width = itemViewWidth

        // The retailer is looked up on each bind from the flyer's retailerId.
        holder.fill(
            flyer = flyer,
            retailer = retailersRepository.getRetailerById(flyer.retailerId),
            clickListener = this,
            longClickListener = this
        )

        // The whole list goes along with the position, so the viewability helper can reach the
        // bound flyer.
        forwardViewHolderBoundIfNecessary(
            viewabilityCallbacks = viewabilityCallbacks,
            holder = holder,
            position = position,
            itemList = flyers
        )
    }

    /**
     * There is only one view type: every item reports ComposedBaseAdapter.FLYER.
     */
    override fun getItemViewType(position: Int): Int = ComposedBaseAdapter.FLYER

    override fun getItemCount(): Int = this.flyers.size
}
