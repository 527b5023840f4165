/*
 * Feeds the search filters list to a RecyclerView and maps each SearchFiltersItems entry to one of
 * five row kinds. getItemViewType returns the row's layout resource id, onCreateViewHolder
 * switches on that same id to inflate the matching binding, and onBindViewHolder casts the holder
 * back by item class and fills it. Every row kind except the header also gets the shared listener.
 * The items list is the only state, and updateItems replaces it, choosing between a diff and a
 * full reload.
 */
package it.jalvatia.android.ui.search.activity.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemSearchFilterBrandItemBinding
import it.jalvatia.android.databinding.ItemSearchFilterHeaderBinding
import it.jalvatia.android.databinding.ItemSearchFilterOrderGroupBinding
import it.jalvatia.android.databinding.ItemSearchFilterPriceRangeBinding
import it.jalvatia.android.databinding.ItemSearchFilterRetailerItemBinding
import it.jalvatia.android.ui.search.activity.filters.listener.SearchFilterListener
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItems
import it.jalvatia.android.ui.search.activity.filters.viewholders.SearchFiltersBrandItemViewHolder
import it.jalvatia.android.ui.search.activity.filters.viewholders.SearchFiltersHeaderViewHolder
import it.jalvatia.android.ui.search.activity.filters.viewholders.SearchFiltersOrderGroupViewHolder
import it.jalvatia.android.ui.search.activity.filters.viewholders.SearchFiltersPriceRangeViewHolder
import it.jalvatia.android.ui.search.activity.filters.viewholders.SearchFiltersRetailerItemViewHolder

/**
 * Adapter for the filters list in the [SearchFiltersActivity].
 */
class SearchFiltersAdapter(private val searchFilterListener: SearchFilterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * the list of the current data that the adapter provides to the rv.
     */
    private var items: List<SearchFiltersItems> = listOf()

    /**
     * Swaps the list and redraws every row without computing a diff.
     */
    private fun setResources(value: List<SearchFiltersItems>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * For each item of the [items] list it associate the right item type
     */
    override fun getItemViewType(position: Int): Int = when {
        // Layout ids double as view type ints, so each item class gets a distinct type that
        // onCreateViewHolder can inflate by the same id.
        items[position] is SearchFiltersItem.Header -> R.layout.item_search_filter_header
        items[position] is SearchFiltersItem.OrderGroup -> R.layout.item_search_filter_order_group
        items[position] is SearchFiltersItem.PriceRange -> R.layout.item_search_filter_price_range
        items[position] is SearchFiltersItem.RetailerItem -> R.layout.item_search_filter_retailer_item
        items[position] is SearchFiltersItem.BrandItem -> R.layout.item_search_filter_brand_item

        else -> {
            // Any other item class throws here, before a holder is created or bound.
            throw Throwable("unsupported view type ${this::class.java.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Each cast holds only because getItemViewType and onCreateViewHolder pair the same item
        // class with the same holder class; changing one mapping without the others ends in a
        // ClassCastException here. Headers are filled without the listener.
        if (item is SearchFiltersItem.Header) {
            (holder as SearchFiltersHeaderViewHolder).fill(item)
        } else if (item is SearchFiltersItem.OrderGroup) {
            (holder as SearchFiltersOrderGroupViewHolder).fill(item, searchFilterListener)
        } else if (item is SearchFiltersItem.PriceRange) {
            (holder as SearchFiltersPriceRangeViewHolder).fill(item, searchFilterListener)
        } else if (item is SearchFiltersItem.RetailerItem) {
            (holder as SearchFiltersRetailerItemViewHolder).fill(item, searchFilterListener)
        } else if (item is SearchFiltersItem.BrandItem) {
            (holder as SearchFiltersBrandItemViewHolder).fill(item, searchFilterListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bindings are inflated with attachToRoot false because the RecyclerView attaches the row
        // view itself.
        return when (viewType) {
            R.layout.item_search_filter_header -> {
                SearchFiltersHeaderViewHolder(
                    ItemSearchFilterHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_search_filter_order_group -> {
                SearchFiltersOrderGroupViewHolder(
                    ItemSearchFilterOrderGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_search_filter_price_range -> {
                SearchFiltersPriceRangeViewHolder(
                    ItemSearchFilterPriceRangeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_search_filter_retailer_item -> {
                SearchFiltersRetailerItemViewHolder(
                    ItemSearchFilterRetailerItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_search_filter_brand_item -> {
                SearchFiltersBrandItemViewHolder(
                    ItemSearchFilterBrandItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {

                // Reached only for a viewType that getItemViewType never returns.
                throw IllegalArgumentException("unsupported view type ${this::class.java.simpleName}")
            }
        }
    }

    /**
     * Replaces the items, dispatching a diff when the list was not empty,
     * otherwise reloading the entire dataset
     */
    @Suppress("unused")
    fun updateItems(updatedData: List<SearchFiltersItems>) {
        // The diff must be computed against the old items before the assignment below replaces
        // them; when the old list is empty, as on a first load, diff stays null.
        val diff = if (items.isNotEmpty()) {
            // calculateDiff runs on the calling thread and compares positions through
            // SearchFiltersAdapterDiffCallback; the new side gets a toList copy, so later changes
            // to the caller's list don't alter what the callback compares.
            DiffUtil.calculateDiff(
                SearchFiltersAdapterDiffCallback(
                    oldList = items,
                    newList = updatedData.toList()
                )
            )
        } else {
            null
        }

        // Only the list is swapped here; rows are refreshed by the diff or the reload below.
        items = updatedData
        // Dispatching after the swap applies the insert, remove and change notifications while
        // getItemCount and onBindViewHolder already read the new list.
        diff?.dispatchUpdatesTo(this@SearchFiltersAdapter)

        // The elvis operator calls notifyDataSetChanged only when diff is null, so exactly one of
        // the two refresh paths fires per call.
        diff ?: notifyDataSetChanged()
    }

    /**
     * Size of the current items, which only setResources and updateItems change.
     */
    override fun getItemCount(): Int =
        items.size

}
