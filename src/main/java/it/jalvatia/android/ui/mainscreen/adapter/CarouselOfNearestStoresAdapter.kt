/*
 * Feeds a horizontal carousel of nearby stores into a RecyclerView and picks a story or card
 * layout for each store from its storeType. setCarouselData swaps in the whole list and redraws
 * it. onBindViewHolder looks up each store's retailer through RetailersRepository, then fills the
 * holder and passes the adapter, a View.OnClickListener, to it. onClick maps the tapped view back
 * to a list position and hands that store to listener. Detached holders that implement
 * DetachListener are told they left the window.
 */
package it.jalvatia.android.ui.mainscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.CarouselOfStore
import it.jalvatia.android.addon.contract.model.StoreType
import it.jalvatia.android.databinding.ItemNearestStoreCardBinding
import it.jalvatia.android.databinding.ItemNearestStoreStoryBinding
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.viewholder.NearestStoreCardViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.NearestStoreStoryViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

class CarouselOfNearestStoresAdapter(
    private val glide: RequestManager,
    private val retailersRepository: RetailersRepository = RetailersRepository.get()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {


    private var listOfStores: List<Store> = emptyList()

    // 27: story item, 41: card item
    override fun getItemViewType(position: Int): Int {
        // A null storeType, or a position past the end of the list (getOrNull returns null), falls
        // to the story type, so this method never throws.
        return when (listOfStores.getOrNull(position)?.storeType) {
            StoreType.STORE_CARD -> 41
            StoreType.STORE_STORY,null -> 27
        }
    }

    /**
     * Receives the tapped Store from onClick; while it is null, taps do nothing.
     */
    var listener: ComposedBaseAdapter.ResourceListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            27 -> NearestStoreStoryViewHolder(ItemNearestStoreStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false), glide)
            41 -> NearestStoreCardViewHolder(ItemNearestStoreCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), glide)
            else -> throw UnsupportedOperationException("Unknown view type = $viewType")
        }
    }

    fun setCarouselData(carouselData : CarouselOfStore) {
        listOfStores = carouselData.listOfStores
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holderStore: RecyclerView.ViewHolder, position: Int) {
        val nearestStore = listOfStores[position]
        // The shared Store object is changed to carry its current adapter position, and each later
        // bind overwrites it.
        nearestStore.positionInCarousel = position
        val retailer = retailersRepository.getRetailerById(nearestStore.retailerId)

        // When no retailer is found, the holder is not filled: it is hidden so it shows no
        // earlier content, and a debug log is written.
        if (retailer != null) {
            // Visibility is reset here because a recycled holder may still be INVISIBLE from an
            // earlier store whose retailer was missing.
            holderStore.itemView.visibility = View.VISIBLE
            when (holderStore) {
                is NearestStoreStoryViewHolder -> holderStore.fill(nearestStore,retailer,this)
                is NearestStoreCardViewHolder -> holderStore.fill(nearestStore,retailer,this)
            }
        } else {
            holderStore.itemView.visibility = View.INVISIBLE
            Timber.d("cannot retrieve retailer for id ${nearestStore.retailerId}")
        }

    }

    override fun getItemCount(): Int {
        return listOfStores.size
    }

    override fun onClick(view: View) {
        // The cast needs the clicked view to be a direct child of the RecyclerView, that is, an
        // item root; a null position and a -1 position are both skipped.
        val position = (view.parent as RecyclerView).getChildPositionOrNull(view)
        if ((position != null) && (position != -1)) {
            val nearestStore = listOfStores[position]
            // The flag is set on the shared Store instance before the listener sees it, and
            // nothing here clears it again.
            nearestStore.canChangeSourceIdentifier = true
            listener?.onClick(nearestStore)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when(holder) {
            is DetachListener -> holder.onViewDetached()
        }
    }

}
