/*
 * Binds a flyer carousel section inside a main-screen list row. fill shows or hides a swipe hint
 * arrow depending on whether the flyer count exceeds what the chosen layout shows at once, hands
 * the flyers and click listener to the adapter, and installs a one-row linear or two-row staggered
 * horizontal layout manager. The recycler view, adapter and viewability scanner are built lazily
 * on first use and reused across later fill calls, so the scroll listener that fades the arrow is
 * attached once per holder. Viewability tracking is delegated to the scanner, which follows the
 * parent list's scroll events.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import it.jalvatia.android.addon.contract.model.SectionCarousel
import it.jalvatia.android.data.model.SectionCarouselLayout
import it.jalvatia.android.databinding.ItemCarouselOfFlyersBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.StaggeredGridLayoutManagerWrapper
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.adapter.CarouselOfFlyersAdapter
import it.jalvatia.android.ui.mainscreen.adapter.calculateCarouselItemWidth
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.viewability.NestedViewabilityProvider
import it.jalvatia.android.utils.viewability.UtmData
import it.jalvatia.android.utils.viewability.ViewabilityScanner
import it.jalvatia.android.utils.viewability.ViewableViewHolder

class SectionCarouselViewHolder(
    itemBinding: ItemCarouselOfFlyersBinding,
    glide: RequestManager,
    retailers: RetailersRepository = RetailersRepository.get(),
    private val isTabletDevice: () -> Boolean = {
        Resources.getSystem().configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
    }
) : RecyclerView.ViewHolder(itemBinding.root), NestedViewabilityProvider, ViewableViewHolder {
    private val carouselAdapter by lazy {
        CarouselOfFlyersAdapter(
            retailers,
            glide
        )
    }
    private val arrowView: ImageView by lazy { itemBinding.arrowAutoswipe }
    // The scroll listener is added inside the lazy initializer, so it is registered once even
    // though fill runs on every rebind; a drag only fades the arrow's alpha, which is why
    // updateVisibility restores it.
    private val recyclerView by lazy {
        itemBinding.recyclerView.apply {
            // Hide the swipe hint arrow once the user starts scrolling the carousel
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        fadeOutImage(arrowView)
                    }
                }
            })
        }
    }
    // Touching the scanner also forces the recycler view and adapter to initialise if fill has not
    // already done so.
    private val scanner by lazy {
        ViewabilityScanner(recyclerView).apply {
            this.setAdapter(carouselAdapter)
        }
    }
    override val viewableView: View = itemBinding.root

    // Number of flyers that fit without scrolling, per layout
    private val doubleLineCapacity get() = if (isTabletDevice()) 14 else 4
    private val singleLineCapacity get() = if (isTabletDevice()) 4 else 2

    // Example: on a phone, a single-line carousel of 3 flyers exceeds the capacity of 2 and shows
    // the arrow, while a double-line carousel of 3 stays within 4 and hides it.
    private fun exceedsLineCapacity(layout: SectionCarouselLayout, sizeListOfFlyers: Int): Boolean {
        return when (layout) {
            SectionCarouselLayout.SINGLE_LINE -> sizeListOfFlyers > singleLineCapacity
            SectionCarouselLayout.DOUBLE_LINE -> sizeListOfFlyers > doubleLineCapacity
        }
    }

    private fun updateVisibility(layout: SectionCarouselLayout, sizeListOfFlyers: Int) {
        // Holders are recycled, so any running fade is cancelled and full alpha restored;
        // otherwise an arrow faded out for an earlier carousel would stay invisible even after
        // being set visible.
        arrowView.animate().cancel()
        arrowView.alpha = 1f
        if (exceedsLineCapacity(layout, sizeListOfFlyers)) {
            arrowView.visible()
        } else {
            arrowView.gone()
        }
    }

    internal fun fadeOutImage(imageView: ImageView) {
        // Only alpha is animated: the view stays visible and keeps its layout space.
        imageView.animate().alpha(0f).setDuration(600L)
    }

    fun fill(sectionCarousel: SectionCarousel, listener: ComposedBaseAdapter.ResourceListener) = with(sectionCarousel) {
        updateVisibility(layout, listOfFlyers.size)
        with(carouselAdapter) {
            itemViewWidth = itemView.resources.calculateCarouselItemWidth()
            this.listener = listener
            flyers = listOfFlyers
            originIdentifier = sectionCarousel.identifier
            // A new layout manager is built on every fill, so a recycled holder can switch between
            // single and double line; both scroll horizontally with the same 120f argument.
            recyclerView.layoutManager = when (layout) {
                SectionCarouselLayout.SINGLE_LINE -> {
                    SpeedyLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false, 120f)
                }
                SectionCarouselLayout.DOUBLE_LINE -> {
                    StaggeredGridLayoutManagerWrapper(2, RecyclerView.HORIZONTAL, 120f)
                }
            }
            // The adapter's width, listener, flyers and origin are all set before it is attached
            // here.
            recyclerView.adapter = carouselAdapter
        }
    }

    override fun startTrackingViewability(utmData: UtmData, parentScrollObservable: Observable<Unit>) {
        scanner.startNestedTracking(utmData, parentScrollObservable)
    }

    override fun stopTrackingViewability() {
        scanner.stopTracking()
    }

    companion object
}
