/*
 * Hosts a horizontal nested list of flyer cards inside one row of the outer list. The holder
 * builds one `CarouselOfFlyersAdapter` and its `RecyclerView` once, and each `fill` only pushes
 * new data into that adapter. Viewability tracking is handed to a `ViewabilityScanner` on the
 * inner list, which is started with the outer list's scroll events and stopped on request.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import io.reactivex.Observable

import it.jalvatia.android.addon.contract.model.CarouselOfFlyers
import it.jalvatia.android.databinding.ItemCarouselOfFlyersBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.decorations.CardItemDecoration
import it.jalvatia.android.ui.mainscreen.adapter.CarouselOfFlyersAdapter
import it.jalvatia.android.ui.mainscreen.adapter.calculateCarouselItemWidth
import it.jalvatia.android.utils.viewability.NestedViewabilityProvider
import it.jalvatia.android.utils.viewability.UtmData
import it.jalvatia.android.utils.viewability.ViewabilityScanner

class CarouselOfFlyersViewHolder(
    itemBinding: ItemCarouselOfFlyersBinding,
    glide: RequestManager,
    retailers: RetailersRepository = RetailersRepository.get()
) : RecyclerView.ViewHolder(itemBinding.root), NestedViewabilityProvider {

    /**
     * Created once per holder and reused on every `fill`, so rebinding replaces the data but not
     * the adapter.
     */
    private val adapter = CarouselOfFlyersAdapter(retailers, glide)
    private val recyclerView: RecyclerView = itemBinding.itemCarousel.apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@CarouselOfFlyersViewHolder.adapter
        addItemDecoration(CardItemDecoration(context, true))
    }

    /**
     * Property initializers run in declaration order, so `recyclerView` is already set up when the
     * scanner is built on it.
     */
    private val viewabilityScanner = ViewabilityScanner(recyclerView).apply {
        setAdapter(this@CarouselOfFlyersViewHolder.adapter)
    }

    fun fill(carouselData: CarouselOfFlyers, listener: ComposedBaseAdapter.ResourceListener) {
        adapter.apply {
            // Item width, listener and origin identifier are all set on each bind, together with
            // the flyers, so a recycled holder carries no values from the previous carousel.
            itemViewWidth = itemView.resources.calculateCarouselItemWidth()
            this.listener = listener
            flyers = carouselData.listOfFlyers
            originIdentifier = carouselData.identifier
        }
    }

    /**
     * The parent's scroll observable is passed in so the inner items can be checked again when the
     * outer list scrolls, not only when the carousel itself scrolls.
     */
    override fun startTrackingViewability(utmData: UtmData, parentScrollObservable: Observable<Unit>) {
        viewabilityScanner.startNestedTracking(utmData, parentScrollObservable)
    }

    override fun stopTrackingViewability() {
        viewabilityScanner.stopTracking()
    }

}
