/*
 * Feeds one RecyclerView with every kind of search row from a snapshot list, `items`, which only
 * notifyListChanged or updateItems replaces. getItemViewType maps each item class to a layout id,
 * onCreateViewHolder maps that id back to a holder class, and onBindViewHolder casts the holder by
 * the item class again. So a new kind of row needs a branch in all three when blocks, or it fails
 * with an exception or a bad cast. The highlight query is state shared by all rows: setQuery
 * stores it and rebinds every row. Retailers for product cards are looked up in
 * RetailersRepository at bind time, both for result rows and, through a function reference, inside
 * the sponsored carousel.
 */
package it.jalvatia.android.ui.search.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.databinding.ItemCarouselOfSponsoredProductsBinding
import it.jalvatia.android.databinding.ItemSearchBrandBinding
import it.jalvatia.android.databinding.ItemSearchFooterBrandsBinding
import it.jalvatia.android.databinding.ItemSearchFooterRetailersBinding
import it.jalvatia.android.databinding.ItemSearchGibBinding
import it.jalvatia.android.databinding.ItemSearchHeaderBinding
import it.jalvatia.android.databinding.ItemSearchInitEmptyStateBinding
import it.jalvatia.android.databinding.ItemSearchInitHeaderBinding
import it.jalvatia.android.databinding.ItemSearchInitItemBinding
import it.jalvatia.android.databinding.ItemSearchProductBinding
import it.jalvatia.android.databinding.ItemSearchRetailerBinding
import it.jalvatia.android.databinding.ItemSearchSharedBrandBinding
import it.jalvatia.android.databinding.ItemSearchSharedCategoryBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.search.adapter.viewholder.SearchEmptyStateViewHolder
import it.jalvatia.android.ui.search.adapter.viewholder.SearchHeaderViewHolder
import it.jalvatia.android.ui.search.adapter.viewholder.SearchInitItemViewHolder
import it.jalvatia.android.ui.search.adapter.viewholder.SearchSharedBrandViewHolder
import it.jalvatia.android.ui.search.adapter.viewholder.SearchSharedCategoryViewHolder
import it.jalvatia.android.ui.search.adapter.viewholder.SearchSponsoredCarouselViewHolder
import it.jalvatia.android.ui.search.fragments.autocomplete.viewholder.SearchAutocompleteBrandViewHolder
import it.jalvatia.android.ui.search.fragments.autocomplete.viewholder.SearchAutocompleteHeaderViewHolder
import it.jalvatia.android.ui.search.fragments.autocomplete.viewholder.SearchAutocompleteProductViewHolder
import it.jalvatia.android.ui.search.fragments.autocomplete.viewholder.SearchAutocompleteRetailerViewHolder
import it.jalvatia.android.ui.search.fragments.autocomplete.viewholder.SearchAutocompleteShowMoreBrandsViewHolder
import it.jalvatia.android.ui.search.fragments.autocomplete.viewholder.SearchAutocompleteShowMoreRetailersViewHolder
import it.jalvatia.android.ui.search.fragments.productsresults.OnClickFavoriteListener
import it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder.SearchProductsResultsViewHolder
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems

/**
 * The list of the search screens: the initial items, the autocomplete results and the product
 * results. The view type of a row is the id of its layout (SearchItemDecoration reads it so). A tap
 * on a row reports its item; with [onClickFavorite] the product cards show the favourite icon.
 */
class SearchAdapter(
    private val onClickItem: (SearchItems) -> Unit,
    private val requestManager: RequestManager,
    private val onClickFavorite: OnClickFavoriteListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same as the primary constructor with no favourite listener, so product rows built
     * through it get no favourite action.
     */
    constructor(
        onSearchItemClick: (SearchItems) -> Unit,
        glideRequestManger: RequestManager
    ) : this(onSearchItemClick, glideRequestManger, null)

    /**
     * Only ever reassigned as a whole, never changed in place; both update paths store a new list
     * made from the one passed in, so the caller's list is not held by the adapter.
     */
    private var items: List<SearchItems> = emptyList()

    /**
     * The query the autocomplete rows highlight; null highlights nothing.
     */
    private var queryRegex: Regex? = null

    /**
     * Every row is rebound, even those that ignore the query, because the highlight lives in the
     * adapter rather than in the items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setQuery(regex: Regex?) {
        // Only the AutocompleteRetailer, AutocompleteBrand and AutocompleteProduct rows read this
        // value when bound.
        queryRegex = regex
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyListChanged(newItems: List<SearchItems>) {
        // No row identity is kept here, so RecyclerView redraws every row; use updateItems to keep
        // unchanged rows and their animations.
        items = newItems.toList()
        notifyDataSetChanged()
    }

    /**
     * Replaces the list, updating only the rows that changed.
     */
    fun updateItems(newItems: List<SearchItems>) {
        // The old list is captured before `items` changes, because the diff callbacks run against
        // both lists.
        val oldItems = items
        val updated = newItems.toList()
        // The diff is computed synchronously on the calling thread, before any notification is
        // sent. For example, old [product id 7, not favourite] and new [product id 7, favourite]
        // give one change at position 0, not a removal and an insertion.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = updated.size
            // Decides row identity: a moved or kept row must answer true here before its contents
            // are compared.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].isSameItem(updated[newItemPosition])
            // Compared with equals, so any changed field of a matching row, such as a product's
            // favourite flag, rebinds that row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == updated[newItemPosition]
        })
        // The new list must be in place before dispatching, since the notifications make
        // RecyclerView bind rows by reading `items`.
        items = updated
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Products are the same row when they show the same product, whatever its favourite flag.
     */
    private fun SearchItems.isSameItem(other: SearchItems): Boolean =
        if (this is SearchItem.ResultProduct && other is SearchItem.ResultProduct) {
            // Only the product id is compared, so a product whose other fields changed is reported
            // as the same row with new contents.
            product.id == other.product.id
        } else {
            // Every other kind of row is identified by equals, so a row whose data changed counts
            // as removed and inserted.
            this == other
        }

    override fun getItemCount(): Int = items.size

    /**
     * RecommendedRetailerItem and AutocompleteRetailer share item_search_retailer and so the same
     * holder class; they differ only in the query passed at bind time. Any item of another kind,
     * such as ShowAllSponsoredProducts, throws here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SearchItem.Header -> R.layout.item_search_init_header
        is SearchItem.RecentSearchedItem -> R.layout.item_search_init_item
        is SearchItem.EmptyState -> R.layout.item_search_init_empty_state
        is SearchItem.SharedCategoryItem -> R.layout.item_search_shared_category
        is SearchItem.SuggestedBrandItem -> R.layout.item_search_shared_brand
        is SearchItem.RecommendedRetailerItem -> R.layout.item_search_retailer
        is SearchItem.AutocompleteHeader -> R.layout.item_search_header
        is SearchItem.AutocompleteRetailer -> R.layout.item_search_retailer
        is SearchItem.AutocompleteBrand -> R.layout.item_search_brand
        is SearchItem.AutocompleteProduct -> R.layout.item_search_product
        is SearchItem.AutocompleteShowMoreRetailers -> R.layout.item_search_footer_retailers
        is SearchItem.AutocompleteShowMoreBrands -> R.layout.item_search_footer_brands
        is SearchItem.ResultProduct -> R.layout.item_search_gib
        is SearchItem.CarouselOfSponsoredProducts -> R.layout.item_carousel_of_sponsored_products
        else -> throw IllegalArgumentException("unsupported view type ${items[position].type.label}")
    }

    /**
     * The viewType is the layout id returned by getItemViewType, so each branch here must match
     * one in that method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent but not attached (false), since RecyclerView attaches the row
        // itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_search_init_header -> SearchHeaderViewHolder(ItemSearchInitHeaderBinding.inflate(inflater, parent, false))
            R.layout.item_search_init_item -> SearchInitItemViewHolder(ItemSearchInitItemBinding.inflate(inflater, parent, false))
            R.layout.item_search_init_empty_state -> SearchEmptyStateViewHolder(ItemSearchInitEmptyStateBinding.inflate(inflater, parent, false))
            R.layout.item_search_shared_category -> SearchSharedCategoryViewHolder(ItemSearchSharedCategoryBinding.inflate(inflater, parent, false))
            R.layout.item_search_shared_brand -> SearchSharedBrandViewHolder(ItemSearchSharedBrandBinding.inflate(inflater, parent, false))
            R.layout.item_search_header -> SearchAutocompleteHeaderViewHolder(ItemSearchHeaderBinding.inflate(inflater, parent, false))
            // The retailer and product-card holders get the adapter's Glide RequestManager for
            // their images.
            R.layout.item_search_retailer -> SearchAutocompleteRetailerViewHolder(ItemSearchRetailerBinding.inflate(inflater, parent, false), requestManager)
            R.layout.item_search_brand -> SearchAutocompleteBrandViewHolder(ItemSearchBrandBinding.inflate(inflater, parent, false))
            R.layout.item_search_product -> SearchAutocompleteProductViewHolder(ItemSearchProductBinding.inflate(inflater, parent, false))
            R.layout.item_search_footer_retailers -> SearchAutocompleteShowMoreRetailersViewHolder(ItemSearchFooterRetailersBinding.inflate(inflater, parent, false))
            R.layout.item_search_footer_brands -> SearchAutocompleteShowMoreBrandsViewHolder(ItemSearchFooterBrandsBinding.inflate(inflater, parent, false))
            R.layout.item_search_gib -> SearchProductsResultsViewHolder(ItemSearchGibBinding.inflate(inflater, parent, false), requestManager)
            R.layout.item_carousel_of_sponsored_products -> SearchSponsoredCarouselViewHolder(
                ItemCarouselOfSponsoredProductsBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("unsupported view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read at bind time, so the click lambda below captures this item and reports it even if
        // the row is reused later.
        val item = items[position]
        val click = { onClickItem(item) }
        // Each cast relies on the holder having been created for this item's view type; a mismatch
        // there throws ClassCastException here.
        when (item) {
            is SearchItem.Header -> (holder as SearchHeaderViewHolder).fill(item, click)
            is SearchItem.RecentSearchedItem -> (holder as SearchInitItemViewHolder).fill(item.recentSearches.name, click)
            is SearchItem.EmptyState -> (holder as SearchEmptyStateViewHolder).fill(item)
            is SearchItem.SharedCategoryItem -> (holder as SearchSharedCategoryViewHolder).fill(item.sharedCategory, click)
            is SearchItem.SuggestedBrandItem -> (holder as SearchSharedBrandViewHolder).fill(item.sharedBrand, click)
            is SearchItem.RecommendedRetailerItem -> (holder as SearchAutocompleteRetailerViewHolder).fill(item.retailer, null, click)
            is SearchItem.AutocompleteHeader -> (holder as SearchAutocompleteHeaderViewHolder).fill(item)
            is SearchItem.AutocompleteRetailer -> (holder as SearchAutocompleteRetailerViewHolder).fill(item.retailer, queryRegex, click)
            is SearchItem.AutocompleteBrand -> (holder as SearchAutocompleteBrandViewHolder).fill(item.sharedBrand, queryRegex, click)
            is SearchItem.AutocompleteProduct -> (holder as SearchAutocompleteProductViewHolder).fill(item, queryRegex, click)
            is SearchItem.AutocompleteShowMoreRetailers -> (holder as SearchAutocompleteShowMoreRetailersViewHolder).fill(item, click)
            is SearchItem.AutocompleteShowMoreBrands -> (holder as SearchAutocompleteShowMoreBrandsViewHolder).fill(item, click)
            is SearchItem.ResultProduct -> (holder as SearchProductsResultsViewHolder).fill(
                flyerGib = item.product,
                retailer = findRetailer(item.product.retailerIdWithFallback),
                imageType = FlyerGibImageType.DEFAULT,
                handlerFavoriteAction = onClickFavorite?.let {
                    // Built only when a favourite listener was given and carries the row's
                    // position at the time of binding.
                    SearchProductsResultsViewHolder.HandlerFavoriteAction(it, position)
                },
                clickListener = click
            )
            is SearchItem.CarouselOfSponsoredProducts -> (holder as SearchSponsoredCarouselViewHolder).fill(
                item,
                requestManager,
                ::findRetailer,
                onClickItem
            )
        }
    }

    /**
     * A null id gives null without reading the repository; otherwise the retailers are scanned in
     * order and the first with that id is returned, or null if none has it. It runs once for each
     * product card bound.
     */
    private fun findRetailer(retailerId: Int?): Retailer? =
        retailerId?.let { id -> RetailersRepository.get().getRetailers().firstOrNull { it.id == id } }
}
