/*
 * Backs a RecyclerView grid for a landing products screen, turning each LandingProducts item into
 * a view type and a matching view holder. The displayed list is never stored: getAdapterResources
 * rebuilds it from resources on every call, filtering by search mode and search results, so
 * counts, positions, view types and ids all follow that filter. The search holder calls back
 * through SearchProductsActions, which stores the results and toggles search mode with a full
 * refresh. The adapter is itself the click and long-click listener handed to holders, forwarding
 * the current displayed list to the constructor lambdas. Attach, detach and product binds are
 * reported to viewability callbacks once startTrackingViewabilityOn has supplied them.
 */
package it.jalvatia.android.ui.viewer.productslist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.ProductsListInGridIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.databinding.ItemFlyerGibGridBinding
import it.jalvatia.android.databinding.ItemGridFlyerBinding
import it.jalvatia.android.databinding.ItemLandingProductsExpirationBinding
import it.jalvatia.android.databinding.ItemLandingProductsSearchBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased.FlyerGibViewHolder
import it.jalvatia.android.ui.mainscreen.highlight.SpanSize
import it.jalvatia.android.ui.mainscreen.viewholder.FlyerViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListType
import it.jalvatia.android.ui.viewer.productslist.viewholder.LandingProductsCrossellHeaderViewHolder
import it.jalvatia.android.ui.viewer.productslist.viewholder.LandingProductsEmptyStateViewHolder
import it.jalvatia.android.ui.viewer.productslist.viewholder.LandingProductsExpirationViewHolder
import it.jalvatia.android.ui.viewer.productslist.viewholder.LandingProductsHeroImageViewHolder
import it.jalvatia.android.ui.viewer.productslist.viewholder.LandingProductsSearchViewHolder
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProducts
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProductsItem
import it.jalvatia.android.ui.viewer.productslist.viewmodel.TypeEmptyState
import it.jalvatia.android.utils.viewability.ViewabilityCallbacks
import it.jalvatia.android.utils.viewability.ViewableAdapter
import it.jalvatia.android.utils.viewability.ViewableViewHolder
import it.jalvatia.android.utils.viewability.forwardViewHolderAttachedIfNecessary
import it.jalvatia.android.utils.viewability.forwardViewHolderDetachedIfNecessary
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibButtonValue
import kotlinx.coroutines.CoroutineScope

class ProductsListAdapter(
    private val productListType: ProductsListType,
    private val onProductDiscoverButtonTap: (flyerGib: FlyerGib, productsListInGridIdf: ImpressionIdentifier, mobileButton: FlyerGibButtonValue) -> Unit,
    private val onCallButtonDiscoverButtonBar: (flyerGib: FlyerGib, productsListInGridIdf: ImpressionIdentifier, callButton: FlyerGibButtonValue) -> Unit,
    private val clickListener: (productsView: View, items: List<LandingProducts>) -> Unit,
    private val longClickListener: (productsView: View, items: List<LandingProducts>) -> Unit,
    private val glide: RequestManager,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener,
    View.OnLongClickListener,
    LandingProductsSearchViewHolder.SearchProductsActions,
    ViewableAdapter {

    /**
     * Starts false; only onProductsFound and onSearchCleared change it, through setSearchMode.
     */
    private var searchMode: Boolean = false
    private var heroImageBound = false
    private var expirationBound = false
    private var searchBound = false
    /**
     * Stays null until startTrackingViewabilityOn, so product binds before then report nothing.
     */
    private var viewabilityCallbacks: ViewabilityCallbacks? = null
    /**
     * Filled by onProductsFound; products are matched against it with contains, so FlyerGib
     * equality decides which products survive.
     */
    private var searchResults: List<IGenericResource> = emptyList()

    init {
        // Needed so getItemId is used; ids come from each item's adapterPosition, not its index in
        // the filtered list.
        setHasStableIds(true)
    }

    var otherResources: List<LandingProducts> = emptyList()
        set(value) {
            // positionStart is the size of the displayed list before the append, and the count is
            // how many of the new values the displayed list shows after it.
            val positionStart = getAdapterResources().size
            field = value
            // The new batch is appended to resources, so resources accumulates every batch while
            // otherResources holds only the latest one.
            resources.addAll(value)
            // Because the filter keeps order, appended items that pass it can only land at the
            // end. Example: 5 shown, 3 products appended in normal mode gives
            // notifyItemRangeInserted(5, 3); in search mode with results where only one new
            // product matches, it gives (5, 1).
            notifyItemRangeInserted(positionStart, getAdapterResources().size - positionStart)
        }

    // In search mode, crossell items are hidden and products are limited to the search results
    fun getAdapterResources(): List<LandingProducts> = if (!searchMode) {
        // Outside search, everything is shown except EmptyState items whose type is not NO_ITEMS.
        resources.filter(::isNotHiddenEmptyState)
    } else if (searchResults.isEmpty()) {
        // Searching with no results drops every product and crossell item but keeps all EmptyState
        // items, whatever their type.
        resources.filter {
            isNotProduct(it) && isNotCrossellItem(it)
        }
    } else {
        // Non-product items always pass matchesSearchResults, so headers and the search box stay
        // visible alongside the matching products.
        resources.filter {
            matchesSearchResults(it) && isNotCrossellItem(it) && isNotHiddenEmptyState(it)
        }
    }

    /**
     * Positions past the end map to -1, which is not among the types handled by
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (position >= getAdapterResources().size) {
        UNKNOWN_GRID_ITEM_VIEW_TYPE
    } else {
        // The view type is the layout resource id itself, which lets onCreateViewHolder inflate it
        // directly.
        when (getAdapterResources()[position]) {
            is LandingProductsItem.HeroImage -> R.layout.item_landing_products_hero_image
            is LandingProductsItem.Expiration -> R.layout.item_landing_products_expiration
            is LandingProductsItem.Search -> R.layout.item_landing_products_search
            is LandingProductsItem.Product -> R.layout.item_flyer_gib_grid
            is LandingProductsItem.CrossellHeader -> R.layout.item_landing_products_crossell_header
            is LandingProductsItem.FlyerCrossell -> R.layout.item_grid_flyer
            is LandingProductsItem.EmptyState -> R.layout.item_landing_products_empty_state
            else -> throw IllegalArgumentException("unsupported view type ${ProductsListAdapter::class.java.simpleName}")
        }
    }

    /**
     * Products and crossell flyers use the shared one-unit span; every other type, including an
     * out-of-range position, fills the whole row.
     */
    fun getSpanSize(position: Int): SpanSize = when (getItemViewType(position)) {
        R.layout.item_flyer_gib_grid,
        R.layout.item_grid_flyer -> getValueSpanSize()
        else -> SpanSize.MatchParent
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This view is used only by the crossell header, empty state and hero image holders; the
        // binding-based branches inflate their own views.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_flyer_gib_grid -> {
                val binding = ItemFlyerGibGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FlyerGibViewHolder(binding, this.glide, productListType)
            }
            R.layout.item_grid_flyer -> {
                val binding = ItemGridFlyerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FlyerViewHolder(binding, this.glide)
            }
            R.layout.item_landing_products_crossell_header -> {
                LandingProductsCrossellHeaderViewHolder(view)
            }
            R.layout.item_landing_products_empty_state -> {
                LandingProductsEmptyStateViewHolder(view)
            }
            R.layout.item_landing_products_expiration -> {
                val binding = ItemLandingProductsExpirationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LandingProductsExpirationViewHolder(binding)
            }
            R.layout.item_landing_products_hero_image -> {
                LandingProductsHeroImageViewHolder(view, this.glide)
            }
            R.layout.item_landing_products_search -> {
                val binding = ItemLandingProductsSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LandingProductsSearchViewHolder(binding, scope)
            }
            else -> throw IllegalArgumentException("unsupported view type ${ProductsListAdapter::class.java.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes the filtered list, so it must agree with the last notify call made
        // against that same list.
        val item = getAdapterResources()[position]
        when (item) {
            is LandingProductsItem.HeroImage -> {
                (holder as LandingProductsHeroImageViewHolder).fill(item, this)
                heroImageBound = true
            }
            is LandingProductsItem.Expiration -> {
                (holder as LandingProductsExpirationViewHolder).fill(item)
                expirationBound = true
            }
            is LandingProductsItem.Search -> {
                (holder as LandingProductsSearchViewHolder).fill(item, this)
                searchBound = true
            }
            is LandingProductsItem.Product -> {
                val flyerGib = item.product
                // STILL_LIFE applies only when settings, cover images and the flag are all present
                // and the flag is true; any null falls back to CROP.
                val imageType = if (flyerGib.flyerGibSettings?.gibCoverImages?.isStillLife == true) {
                    FlyerGibImageType.STILL_LIFE
                } else {
                    FlyerGibImageType.CROP
                }
                // One identifier is shared by both button callbacks, so discover and call taps
                // report the same source.
                val productsListAdapterIdf = ProductsListInGridIdf
                (holder as FlyerGibViewHolder).fill(
                    flyerGib,
                    item.retailer,
                    imageType,
                    this,
                    { mobileButton: FlyerGibButtonValue -> onProductDiscoverButtonTap(flyerGib, productsListAdapterIdf, mobileButton) },
                    { callButton: FlyerGibButtonValue -> onCallButtonDiscoverButtonBar(flyerGib, productsListAdapterIdf, callButton) }
                )
                // Only products report binds to viewability, and the cast requires
                // FlyerGibViewHolder to be a ViewableViewHolder.
                viewabilityCallbacks?.viewHolderBound(holder as ViewableViewHolder, flyerGib)
            }
            is LandingProductsItem.CrossellHeader -> {
                (holder as LandingProductsCrossellHeaderViewHolder)
            }
            is LandingProductsItem.FlyerCrossell -> {
                val flyer = item.flyer
                // The retailer is looked up on each bind; the adapter is passed twice, as click
                // and long-click listener.
                val retailer = RetailersRepository.get().getRetailerById(flyer.retailerId)
                (holder as FlyerViewHolder).fill(flyer, retailer, this, this)
            }
            is LandingProductsItem.EmptyState -> {
                (holder as LandingProductsEmptyStateViewHolder).fill(item.typeEmptyState)
            }
        }
    }

    override fun getItemCount(): Int = getAdapterResources().size

    /**
     * Because the id is an item property rather than an index, an item keeps its id when toggling
     * search shifts its position.
     */
    override fun getItemId(position: Int): Long = getAdapterResources()[position].adapterPosition.toLong()

    override fun onClick(view: View) {
        // Receivers get the filtered list, so a view's position resolves against what is actually
        // displayed.
        clickListener(view, getAdapterResources())
    }

    override fun onLongClick(view: View): Boolean {
        longClickListener(view, getAdapterResources())
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // click.
        return true
    }

    /**
     * An empty list still enters search mode and takes the no-results branch of the filter.
     */
    override fun onProductsFound(products: List<FlyerGib>) {
        searchResults = products
        setSearchMode(true)
    }

    override fun onSearchCleared() {
        // Old results are kept but ignored, since the filter reads them only while searchMode is
        // true.
        setSearchMode(false)
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        forwardViewHolderAttachedIfNecessary(viewabilityCallbacks, viewHolder)
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        forwardViewHolderDetachedIfNecessary(viewabilityCallbacks, viewHolder)
        // Holders implementing DetachListener are told after the viewability callbacks have been
        // notified.
        if (viewHolder is DetachListener) {
            viewHolder.onViewDetached()
        }
    }

    override fun startTrackingViewabilityOn(callbacks: ViewabilityCallbacks) {
        viewabilityCallbacks = callbacks
    }

    var resources: MutableList<LandingProducts> = mutableListOf()
        set(value) {
            field = value
            // Replacing the list refreshes everything; the otherResources setter instead appends
            // to this list in place.
            notifyDataSetChanged()
        }

    private fun setSearchMode(isSearchMode: Boolean) {
        searchMode = isSearchMode
        // A full refresh is needed because toggling the filter can add or remove items at any
        // position.
        notifyDataSetChanged()
    }

    private fun isNotCrossellItem(item: LandingProducts) =
        item !is LandingProductsItem.CrossellHeader &&
                item !is LandingProductsItem.FlyerCrossell

    private fun matchesSearchResults(item: LandingProducts) = if (item is LandingProductsItem.Product) {
            searchResults.contains(item.product)
        } else {
            true
        }

    private fun isNotHiddenEmptyState(item: LandingProducts) =
        item !is LandingProductsItem.EmptyState ||
                (item is LandingProductsItem.EmptyState && item.typeEmptyState == TypeEmptyState.NO_ITEMS)

    private fun isNotProduct(item: LandingProducts) = item !is LandingProductsItem.Product

    companion object {
        /**
         * Created once on first use and shared by every adapter instance.
         */
        private val valueSpanSize = lazy { SpanSize.ValueSpanSize(1) }

        private const val UNKNOWN_GRID_ITEM_VIEW_TYPE = -1

        private fun getValueSpanSize() = valueSpanSize.value
    }
}
