/*
 * Supplies a RecyclerView grid with a mixed list of IGenericResource items, such as flyers, native
 * ads, carousels, banners, retailer buttons and an empty state. Each item's resource type picks
 * its view holder in createItemViewHolder and its column width in getSpanSize. onBindViewHolder
 * then casts the item to the model class that holder expects and fills it. The adapter itself
 * serves as the click and long-click listener for several holders and maps clicked views back to
 * resources for the ResourceListener. updateItems replaces the list, using DiffUtil once data is
 * present. Holders that implement ViewHolderLifecycle are collected at bind time, so the
 * GridAdapterLifecycle observer can pass onPause and onResume to them.
 */
package it.jalvatia.android.ui.mainscreen.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.AddonCtaBoxData
import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.addon.contract.model.Banner
import it.jalvatia.android.addon.contract.model.CarouselOfFlyers
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.addon.contract.model.CarouselOfStore
import it.jalvatia.android.addon.contract.model.CarouselOfStoryGroupsData
import it.jalvatia.android.addon.contract.model.CategoriesFooter
import it.jalvatia.android.addon.contract.model.Domination
import it.jalvatia.android.addon.contract.model.FlyerEasyBuyHeader
import it.jalvatia.android.addon.contract.model.RetailerCardplusButton
import it.jalvatia.android.addon.contract.model.RetailerSiteButton
import it.jalvatia.android.addon.contract.model.SectionCarousel
import it.jalvatia.android.addon.contract.model.SectionCarouselHeader
import it.jalvatia.android.ads.contract.model.DcNativeAd
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.AddonMemberGetMemberData
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemBannerBinding
import it.jalvatia.android.databinding.ItemBoxCtaHeaderBinding
import it.jalvatia.android.databinding.ItemCarouselOfFlyerHeaderBinding
import it.jalvatia.android.databinding.ItemCarouselOfFlyersBinding
import it.jalvatia.android.databinding.ItemCarouselOfNearestStoresBinding
import it.jalvatia.android.databinding.ItemCarouselOfProductsBinding
import it.jalvatia.android.databinding.ItemCarouselOfStoryGroupsBinding
import it.jalvatia.android.databinding.ItemCategoriesFooterBinding
import it.jalvatia.android.databinding.ItemCategoryHeaderBinding
import it.jalvatia.android.databinding.ItemCtaBoxBinding
import it.jalvatia.android.databinding.ItemDominationCarouselAddonBinding
import it.jalvatia.android.databinding.ItemFlyerEasybuyBinding
import it.jalvatia.android.databinding.ItemFlyerEasybuyHeaderBinding
import it.jalvatia.android.databinding.ItemFlyerXlBinding
import it.jalvatia.android.databinding.ItemFlyerXlCustomBinding
import it.jalvatia.android.databinding.ItemGridFlyerBinding
import it.jalvatia.android.databinding.ItemGridNativeAdBinding
import it.jalvatia.android.databinding.ItemMemberGetMemberBinding
import it.jalvatia.android.databinding.ItemPositionBannerBinding
import it.jalvatia.android.databinding.ItemRetailerButtonBinding
import it.jalvatia.android.databinding.ItemRetailerHeroImageBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ViewHolderLifecycle
import it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased.NativeAdViewHolder
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.mainscreen.highlight.SpanSize
import it.jalvatia.android.ui.mainscreen.highlight.view.viewholder.HighlightFooterViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.AbstractFlyerViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.BannerViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CarouselOfFlyersViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CarouselOfNearestStoresViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CarouselOfProductsViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CarouselOfStoryGroupsViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CategoryHeaderViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CtaBoxHeaderViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.CtaBoxViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.FlyerViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.FlyerXLCustomViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.FlyerXLViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.MemberGetMemberViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.SectionCarouselHeaderViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.SectionCarouselViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.ui.mainscreen.viewholder.positionbanner.DefaultPositionBannerViewHolder
import it.jalvatia.android.ui.search.retailerdetails.viewholder.FlyerEasyBuyHeaderViewHolder
import it.jalvatia.android.ui.search.retailerdetails.viewholder.FlyerEasyBuyViewHolder
import it.jalvatia.android.ui.search.retailerdetails.viewholder.RetailerCardplusButtonViewHolder
import it.jalvatia.android.ui.search.retailerdetails.viewholder.RetailerEmptyStateViewHolder
import it.jalvatia.android.ui.search.retailerdetails.viewholder.RetailerHeroImageViewHolder
import it.jalvatia.android.ui.search.retailerdetails.viewholder.RetailerSiteButtonViewHolder
import it.jalvatia.android.utils.ScreenHelper
import it.jalvatia.android.utils.domination.DominationCarouselAddonViewHolder
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import it.jalvatia.android.utils.viewability.ViewabilityCallbacks
import it.jalvatia.android.utils.viewability.forwardViewHolderAttachedIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderBoundIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderDetachedIfNecessary
import it.jalvatia.android.utils.viewability.ViewableAdapter
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import timber.log.Timber

/**
 * recyclerView is used only to turn a clicked child view back into an adapter position. glide is
 * handed to every holder that loads images, and listener receives clicks on resources plus the
 * callbacks some holders raise themselves.
 */
class GridAdapter(
    private val recyclerView: RecyclerView,
    private val listener: ComposedBaseAdapter.ResourceListener,
    private val glide: RequestManager
) : ComposedBaseAdapter(), ViewableAdapter, View.OnClickListener, View.OnLongClickListener {

    /**
     * Both span sizes are created lazily on first access and then reused, so every call to
     * getSpanSize returns one of the same two instances instead of allocating a new one.
     */
    companion object {
        private val spanSizeOne: Lazy<SpanSize.ValueSpanSize> = lazy { SpanSize.ValueSpanSize(1) }
        private val spanSizeTwo: Lazy<SpanSize.ValueSpanSize> = lazy { SpanSize.ValueSpanSize(2) }

        val SPAN_SIZE_TWO: SpanSize.ValueSpanSize
            get() = spanSizeTwo.value

        private val SPAN_SIZE_ONE: SpanSize.ValueSpanSize
            get() = spanSizeOne.value
    }

    /**
     * Holds the current items and is replaced wholesale by updateItems, never edited in place, so
     * the DiffUtil snapshots taken there stay consistent.
     */
    private var resources: List<IGenericResource> = emptyList()
    /**
     * Each ViewHolderLifecycle holder that has been bound at least once, kept without duplicates.
     * The onPause and onResume calls of GridAdapterLifecycle go through this list.
     */
    private val lifecycleHolders: MutableList<ViewHolderLifecycle> = mutableListOf()
    /**
     * Stays null until startTrackingViewabilityOn is called. The forward helpers receive it as it
     * is, null or not.
     */
    private var viewabilityCallbacks: ViewabilityCallbacks? = null

    /**
     * A single observer instance, exposed through lifecycle, so the same object can be added to
     * and removed from a LifecycleOwner.
     */
    private val lifecycleObserver = GridAdapterLifecycle()

    override fun getItemCount(): Int {
        return resources.size
    }

    /**
     * Indexes the list directly, so a position outside 0 until getItemCount() throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): IGenericResource {
        return resources[position]
    }

    /**
     * The view type is the resource's own getResourceType value.
     */
    override fun checkViewType(position: Int): Int {
        return try {
            getItem(position).getResourceType()
        } catch (e: Exception) {
            // Any failure while reading the type, such as a bad index, is logged and reported as
            // -1. No case in createItemViewHolder matches -1.
            Timber.e(e, "GridAdapter.checkViewTypeError")
            -1
        }
    }

    /**
     * Returns the width an item takes in the grid: full width for section-like items, two columns
     * for XL and easybuy flyers, and one column for everything else. For example, a FLYER or
     * NATIVE_ADV item falls to the else branch and gets SPAN_SIZE_ONE.
     */
    fun getSpanSize(position: Int): SpanSize {
        return when (getItemViewType(position)) {
            CATEGORY_HEADER, CAROUSEL_OF_PRODUCTS, BANNER, CAROUSEL_OF_FLYERS, DEFAULT_POSITION_BANNER,
            CAROUSEL_OF_NEAREST_STORE, ASSET_HERO_IMAGE, RETAILER_SITE_BUTTON, RETAILER_CARDPLUS_BUTTON,
            EMPTY_STATE_INSIDE_LIST, ITEM_FLYER_EASYBUY_HEADER, HIGHLIGHT_CATEGORY_FOOTER, SECTION_CAROUSEL,
            SECTION_CAROUSEL_HEADER, CTA_BOX_HEADER, CTA_BOX, MEMBER_GET_MEMBER, DOMINATION_ADDON_CAROUSEL,
            CAROUSEL_OF_STORY_GROUPS -> SpanSize.MatchParent
            // These four types take two columns, so an XL flyer sits on a row with at most the
            // remaining columns of the grid.
            FLYER_XL, FLYER_XL_CUSTOM, FLYER_XL_PLACEHOLDER, ITEM_FLYER_EASYBUY -> SPAN_SIZE_TWO
            else -> SPAN_SIZE_ONE
        }
    }

    /**
     * Builds one holder per view type. Most bindings are inflated against parent with
     * attachToParent false, which lets RecyclerView attach the view itself. A type not listed here
     * ends in UnsupportedOperationException.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FLYER -> {
                val binding = ItemGridFlyerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FlyerViewHolder(binding, glide)
            }
            NATIVE_ADV -> {
                val binding = ItemGridNativeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NativeAdViewHolder(binding)
            }
            CATEGORY_HEADER ->
                CategoryHeaderViewHolder(
                    ItemCategoryHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            CAROUSEL_OF_PRODUCTS ->
                CarouselOfProductsViewHolder(
                    ItemCarouselOfProductsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            // Inflated without a parent, like the hero image, retailer buttons and easybuy items
            // below.
            BANNER -> BannerViewHolder(ItemBannerBinding.inflate(LayoutInflater.from(parent.context)), glide)
            FLYER_XL ->
                FlyerXLViewHolder(
                    ItemFlyerXlBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            CAROUSEL_OF_FLYERS ->
                CarouselOfFlyersViewHolder(
                    ItemCarouselOfFlyersBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            FLYER_XL_CUSTOM ->
                FlyerXLCustomViewHolder(
                    ItemFlyerXlCustomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            DEFAULT_POSITION_BANNER ->
                DefaultPositionBannerViewHolder(
                    ItemPositionBannerBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            CAROUSEL_OF_NEAREST_STORE ->
                CarouselOfNearestStoresViewHolder(
                    ItemCarouselOfNearestStoresBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            // Placeholder layout only, nothing to bind
            FLYER_XL_PLACEHOLDER -> object : RecyclerView.ViewHolder(
                inflate(
                    R.layout.item_flyer_xl_placeholder,
                    parent
                )
            ) {}
            ASSET_HERO_IMAGE ->
                RetailerHeroImageViewHolder(
                    ItemRetailerHeroImageBinding.inflate(LayoutInflater.from(parent.context)),
                    glide
                )
            // Both retailer button types share the ItemRetailerButtonBinding layout and differ
            // only in their holder class.
            RETAILER_SITE_BUTTON ->
                RetailerSiteButtonViewHolder(ItemRetailerButtonBinding.inflate(LayoutInflater.from(parent.context)), glide)
            RETAILER_CARDPLUS_BUTTON ->
                RetailerCardplusButtonViewHolder(ItemRetailerButtonBinding.inflate(LayoutInflater.from(parent.context)), glide)
            // Built in code rather than inflated. Its bind step only applies full-span layout and
            // fills nothing.
            EMPTY_STATE_INSIDE_LIST ->
                RetailerEmptyStateViewHolder(
                    EmptyStateView(parent.context).apply {
                        setHasElementAfter()
                    }
                )
            ITEM_FLYER_EASYBUY_HEADER ->
                FlyerEasyBuyHeaderViewHolder(
                    ItemFlyerEasybuyHeaderBinding.inflate(LayoutInflater.from(parent.context))
                )
            ITEM_FLYER_EASYBUY ->
                FlyerEasyBuyViewHolder(
                    ItemFlyerEasybuyBinding.inflate(LayoutInflater.from(parent.context)),
                    glide
                )
            // The only holder given listener at construction time; the others receive it in
            // onBindViewHolder.
            HIGHLIGHT_CATEGORY_FOOTER ->
                HighlightFooterViewHolder(
                    ItemCategoriesFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )

            // Reuses the carousel-of-flyers layout with a different holder class.
            SECTION_CAROUSEL -> SectionCarouselViewHolder(
                ItemCarouselOfFlyersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), glide
            )

            SECTION_CAROUSEL_HEADER -> SectionCarouselHeaderViewHolder(
                ItemCarouselOfFlyerHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            CTA_BOX_HEADER -> CtaBoxHeaderViewHolder(
                ItemBoxCtaHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            CTA_BOX -> CtaBoxViewHolder(
                ItemCtaBoxBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            MEMBER_GET_MEMBER ->
                MemberGetMemberViewHolder(
                    ItemMemberGetMemberBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            DOMINATION_ADDON_CAROUSEL ->
                DominationCarouselAddonViewHolder(
                    ItemDominationCarouselAddonBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    glide
                )
            CAROUSEL_OF_STORY_GROUPS ->
                CarouselOfStoryGroupsViewHolder(
                    ItemCarouselOfStoryGroupsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    glide
                )
            else -> throw UnsupportedOperationException("Unknown view type = $viewType")
        }
    }

    /**
     * Adds the holder only if it implements ViewHolderLifecycle and isn't already present, so a
     * recycled holder bound many times is listed once.
     */
    private fun registerLifecycleHolder(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderLifecycle && holder !in lifecycleHolders) {
            lifecycleHolders += holder
        }
    }

    /**
     * super runs first, and then the item is reported for viewability and the holder is registered
     * for lifecycle before it is filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // getOrNull yields null for a position past the end instead of throwing. The casts below
        // still expect the model class tied to the holder's view type.
        val resource = resources.getOrNull(position)
        // Gets the full resources list along with the position, for use by the viewability
        // callbacks.
        forwardViewHolderBoundIfNecessary(viewabilityCallbacks, holder, position, resources)
        registerLifecycleHolder(holder)
        // Branches are checked in order and the first matching holder class wins, so a holder
        // matching two is branches takes the first. Holders with no branch, such as the XL
        // placeholder, are left unfilled.
        when (holder) {
            is AbstractFlyerViewHolder -> holder.fill(
                resource as Flyer,
                RetailersRepository.get()
                    .getRetailerById(resource.retailerId),
                this,
                this
            )
            is NativeAdViewHolder -> holder.fill(resource as DcNativeAd)
            is CategoryHeaderViewHolder -> holder.fill(resource as Category, listener)
            is CarouselOfProductsViewHolder -> holder.fill(resource as CarouselOfProducts, listener)
            is BannerViewHolder -> holder.fill(resource as Banner, this)
            is CarouselOfFlyersViewHolder -> holder.fill(resource as CarouselOfFlyers, listener)
            is DefaultPositionBannerViewHolder -> holder.fill(this)
            is HighlightFooterViewHolder -> holder.fill((resource as CategoriesFooter).categoriesFooterItems)
            is CarouselOfNearestStoresViewHolder -> holder.fill(resource as CarouselOfStore, listener)
            is CarouselOfStoryGroupsViewHolder -> holder.fill(resource as CarouselOfStoryGroupsData, listener)
            is SectionCarouselViewHolder -> holder.fill(resource as SectionCarousel, listener)
            is SectionCarouselHeaderViewHolder -> holder.fill(resource as SectionCarouselHeader)
            is CtaBoxViewHolder -> holder.fill(resource as AddonCtaBoxData, listener)
            is MemberGetMemberViewHolder -> holder.fill(resource as AddonMemberGetMemberData, listener)
            is DominationCarouselAddonViewHolder -> holder.fill(resource as Domination, listener)
            is RetailerHeroImageViewHolder -> holder.fill(resource as AssetHeroImage, this)
            is RetailerSiteButtonViewHolder -> holder.fill(resource as RetailerSiteButton, this)
            is RetailerCardplusButtonViewHolder -> holder.fill(resource as RetailerCardplusButton, this)
            is RetailerEmptyStateViewHolder -> ScreenHelper.applyFullSpanGridLayoutManager(holder, true)
            is FlyerEasyBuyHeaderViewHolder -> holder.fill(resource as FlyerEasyBuyHeader)
            is FlyerEasyBuyViewHolder -> holder.fill(resource as Flyer, this)
        }

    }

    /**
     * Maps the clicked view to its adapter position, turns that into an index in resources through
     * getItemPosition, and passes the resource to listener. A view that isn't a child of
     * recyclerView gives null and the click is ignored.
     */
    override fun onClick(view: View) {
        recyclerView.getChildPositionOrNull(view)?.let { position ->
            listener.onClick(resources[getItemPosition(position)])
        }
    }

    /**
     * Uses the same position mapping as onClick.
     */
    override fun onLongClick(view: View): Boolean {
        return recyclerView.getChildPositionOrNull(view)?.let { position ->
            listener.onLongClick(resources[getItemPosition(position)])
            // Returns true to mark the long click as consumed only when a resource was found;
            // otherwise it returns false, so the event is not consumed.
            true
        } ?: false
    }

    /**
     * Tells the viewability callbacks, if any, that the holder's view is now on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        forwardViewHolderAttachedIfNecessary(viewabilityCallbacks, holder)
    }

    /**
     * Holders implementing DetachListener are notified before the viewability callbacks hear of
     * the detach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is DetachListener) {
            holder.onViewDetached()
        }
        forwardViewHolderDetachedIfNecessary(viewabilityCallbacks, holder)
    }

    /**
     * The suppression covers the full notifyDataSetChanged used when there is no previous list to
     * diff against.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<IGenericResource>) {
        // With an empty current list, result is null and the full refresh path is taken. For
        // example, going from 0 to 10 items calls notifyDataSetChanged, while going from 10 to 12
        // produces a DiffUtil result that dispatches only the changes.
        val result = resources.takeIf { it.isNotEmpty() }?.let {
            // Both lists are copied, so later changes to the caller's list or the adapter's list
            // can't change what the diff compares.
            val callback = GridAdapterDiffCallback(resources.toList(), data.toList())
            DiffUtil.calculateDiff(callback)
        }
        // Assigned after the diff is computed but before it is dispatched, so binds triggered by
        // the dispatch read the new items.
        resources = data.toMutableList()
        // Dispatches the computed changes when a diff exists, and falls back to a full refresh
        // otherwise.
        result?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }

    /**
     * Returns a new mutable copy, so changes the caller makes don't reach the adapter's items.
     */
    override fun getResources(): MutableList<IGenericResource> {
        return resources.toMutableList()
    }

    /**
     * Later bind, attach and detach events are forwarded to these callbacks. A second call
     * replaces the first set.
     */
    override fun startTrackingViewabilityOn(callbacks: ViewabilityCallbacks) {
        this.viewabilityCallbacks = callbacks
    }

    /**
     * Always returns the same observer instance created with the adapter.
     */
    val lifecycle: GridAdapterLifecycle
        get() = lifecycleObserver

    /**
     * Register this observer on a LifecycleOwner, through lifecycle, to forward onPause and
     * onResume to every registered holder.
     */
    inner class GridAdapterLifecycle : DefaultLifecycleObserver {
        /**
         * Reaches only holders registered so far, whether or not they are currently attached.
         */
        override fun onPause(owner: LifecycleOwner) {
            lifecycleHolders.forEach(ViewHolderLifecycle::onPause)
        }

        /**
         * Mirrors onPause over the same list of holders, in registration order.
         */
        override fun onResume(owner: LifecycleOwner) {
            lifecycleHolders.forEach(ViewHolderLifecycle::onResume)
        }
    }

}
