/*
 * Shows a horizontal carousel of flyer gibs from a CarouselOfProducts, followed by one trailing
 * "show all" entry, and reports what is seen and clicked. setCarouselData rebuilds items and keeps
 * the carousel as the impression listener. Binding sizes each holder to itemViewWidth, looks up
 * the gib's retailer and forwards bind events to the viewability callbacks. Attach and detach
 * events of gib holders are forwarded the same way, so these callbacks get nothing until
 * startTrackingViewabilityOn has supplied them. Clicks map back to a position; gib items go to
 * listener and a product click is recorded.
 */
package it.jalvatia.android.ui.mainscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.melretec.sftracker.dvc.playlist.ClickSource
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.data.model.ShoppingPlaylistImpressionListener
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.databinding.ItemFlyerGibCarouselSpBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased.FlyerGibCarouselShowAllViewHolder
import it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased.FlyerGibCarouselViewHolder
import it.jalvatia.android.ui.mainscreen.adapter.carouselmodels.CarouselOfProductsItemType
import it.jalvatia.android.ui.mainscreen.adapter.carouselmodels.ItemCarouselOfProductsShowAll
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import it.jalvatia.android.utils.viewability.ViewabilityCallbacks
import it.jalvatia.android.utils.viewability.forwardViewHolderAttachedIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderBoundIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderDetachedIfNecessary
import it.jalvatia.android.utils.viewability.ViewableAdapter
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

class CarouselOfProductsAdapter(private val retailersRepository: RetailersRepository,
                                private val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ViewableAdapter,
    View.OnClickListener {

    /**
     * Viewability Callbacks object, used to notify the screen that this adapter content has been seen
     */
    private var viewabilityCallbacks: ViewabilityCallbacks? = null

    /**
     * Listener used to record clicks on the carousel
     */
    private var impressionListener: ShoppingPlaylistImpressionListener? = null

    /**
     * Holds the FlyerGib entries in their given order, plus at most one
     * ItemCarouselOfProductsShowAll, which is always last.
     */
    private var items: MutableList<CarouselOfProductsItemType> = mutableListOf()

    var listener: ComposedBaseAdapter.ResourceListener? = null

    /**
     * Applied as layoutParams.width on every bind, and stays 0 until a caller sets it. Only a real
     * change rebinds everything, so setting the same value twice redraws only once.
     */
    var itemViewWidth: Int = 0
    set(newValue) {
        if (field != newValue) {
            field = newValue
            notifyDataSetChanged()
        }
    }

    // 15: flyer gib item, 33: "show all" item
    override fun getItemViewType(position: Int): Int {
        val itemType = items[position]
        // Any other item type throws; setCarouselData only inserts the two types handled here.
        return when(itemType) {
            is FlyerGib -> ComposedBaseAdapter.FLYER_GIB
            is ItemCarouselOfProductsShowAll -> ComposedBaseAdapter.ITEM_CAROUSEL_OF_PRODUCTS_SHOW_ALL
            else -> throw Exception("Invalid type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ComposedBaseAdapter.FLYER_GIB -> FlyerGibCarouselViewHolder(ItemFlyerGibCarouselSpBinding.inflate(LayoutInflater.from(parent.context), parent, false), glide)
            ComposedBaseAdapter.ITEM_CAROUSEL_OF_PRODUCTS_SHOW_ALL -> FlyerGibCarouselShowAllViewHolder(inflate(R.layout.item_flyer_gib_carousel_show_all, parent))
            else -> throw Exception("Type invalid")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is FlyerGibCarouselViewHolder -> {
                val gib = items[position] as FlyerGib
                val gibCoverImages = gib.flyerGibSettings?.gibCoverImages
                // A missing settings object or cover-image set counts as not still-life, so CROP
                // is used.
                val type = if (gibCoverImages?.isStillLife == true) FlyerGibImageType.STILL_LIFE else FlyerGibImageType.CROP
                // Look up the retailer by its id with fallback
                val retailerId = gib.retailerIdWithFallback
                // A null fallback id gives a null retailer, which is passed on to fill as it is.
                val retailer = retailerId?.let { retailersRepository.getRetailerById(it) }

                holder.itemView.layoutParams.width = itemViewWidth
                holder.fill(gib, retailer, type, this)

                // position is the adapter position, and the filtered list drops only the trailing
                // show-all item, so the two indexes agree. For example, with 3 gibs, positions 0-2
                // are gibs at list indexes 0-2 and position 3 is the show-all item.
                forwardViewHolderBoundIfNecessary(viewabilityCallbacks, holder, position, items.filterIsInstance<FlyerGib>())
            }
            is FlyerGibCarouselShowAllViewHolder -> {
                val itemShowAll = items[position] as ItemCarouselOfProductsShowAll
                holder.itemView.layoutParams.width = itemViewWidth
                // The show-all holder receives the carousel and the same listener rather than this
                // adapter.
                holder.fill(itemShowAll.carouselOfProducts, listener)
            }
        }
    }

    override fun onClick(view: View) {
        // The cast needs the clicked view to be a direct child of the RecyclerView; here only a
        // null position is checked, not -1.
        val position = (view.parent as RecyclerView).getChildPositionOrNull(view)

        // Notify a click on a generic FlyerGib viewHolder
        if (position != null) {
            val item = items[position]
            // Only gib items reach listener, but recordClick below runs for any resolved position,
            // including a tap on the show-all item.
            if (item is FlyerGib) {
                listener?.apply {
                    // positionInCollection is written only when a listener is set, just before
                    // that listener is notified.
                    item.positionInCollection = position
                    onClick(item)
                }
            }

            // Notify a click on a ProductItem viewHolder
            impressionListener?.recordClick(ClickSource.PRODUCT)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the callbacks are stored; holders already bound are not replayed, and until this call
     * the forward helpers receive null.
     */
    override fun startTrackingViewabilityOn(callbacks: ViewabilityCallbacks) {
        this.viewabilityCallbacks = callbacks
    }

    /**
     * Only gib holders reach super and the viewability helper; other holders get no attach
     * handling here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is FlyerGibCarouselViewHolder -> {
                super.onViewAttachedToWindow(holder)
                forwardViewHolderAttachedIfNecessary(viewabilityCallbacks, holder)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is FlyerGibCarouselViewHolder -> {
                super.onViewDetachedFromWindow(holder)
                // The gib-only branch above handles viewability, while the DetachListener check
                // below applies to any holder type that implements it.
                forwardViewHolderDetachedIfNecessary(viewabilityCallbacks, holder)
            }
        }
        if (holder is DetachListener) {
            holder.onViewDetached()
        }
    }

    fun setCarouselData(carouselData: CarouselOfProducts) {
        // CarouselOfProducts serves as the ShoppingPlaylistImpressionListener, so each new
        // carousel replaces the one that receives click records.
        this.impressionListener = carouselData
        items.clear()
        // Items are cleared in place and refilled; an empty listOfFlyerGib leaves the carousel
        // with zero items and no lone show-all entry.
        items.addAll(carouselData.listOfFlyerGib)

        // If not empty, add last item for navigating on a carousel listing
        if (items.isNotEmpty()) {
            items.add(ItemCarouselOfProductsShowAll(carouselData))
        }

        notifyDataSetChanged()
    }

}
