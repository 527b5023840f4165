/*
 * Shows one CarouselOfSponsoredProducts row as a title, a show-all action and a nested horizontal
 * list of product cards. The outer SearchAdapter passes in its Glide manager, its retailer lookup
 * and its click callback, so taps inside the carousel reach the same handler as the outer rows.
 * Each fill installs a new inner ProductsAdapter over the carousel's fixed product list.
 */
package it.jalvatia.android.ui.search.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.databinding.ItemCarouselOfSponsoredProductsBinding
import it.jalvatia.android.databinding.ItemSearchGibBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder.SearchProductsResultsViewHolder
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems

/**
 * [RecyclerView.ViewHolder] for the sponsored products of a flyer: a horizontal list of product
 * cards and a "show all" action that opens the flyer.
 */
class SearchSponsoredCarouselViewHolder(
    private val binding: ItemCarouselOfSponsoredProductsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set once per holder, because holders are reused across binds while only the adapter changes
     * in fill.
     */
    init {
        binding.sponsoredProductsList.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    }

    fun fill(
        carousel: SearchItem.CarouselOfSponsoredProducts,
        requestManager: RequestManager,
        findRetailer: (Int?) -> Retailer?,
        onClickItem: (SearchItems) -> Unit
    ) {
        binding.sponsoredTitle.text = carousel.flyer.title
        // Replaced on every bind, so a reused holder reports the flyer of the carousel it shows
        // now.
        binding.sponsoredShowAll.setOnClickListener {
            // The tap is reported as a new ShowAllSponsoredProducts item built from the flyer, not
            // as the carousel item itself.
            onClickItem(SearchItem.ShowAllSponsoredProducts(carousel.flyer))
        }
        binding.sponsoredProductsList.adapter =
            ProductsAdapter(carousel.sponsoredList, requestManager, findRetailer, onClickItem)
    }

    /**
     * Holds its list as given and never changes it; new products arrive only through a new adapter
     * set by fill.
     */
    private class ProductsAdapter(
        private val products: List<SearchItem.ResultProduct>,
        private val requestManager: RequestManager,
        private val findRetailer: (Int?) -> Retailer?,
        private val onClickItem: (SearchItems) -> Unit
    ) : RecyclerView.Adapter<SearchProductsResultsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchProductsResultsViewHolder =
            SearchProductsResultsViewHolder(
                ItemSearchGibBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                requestManager
            )

        override fun onBindViewHolder(holder: SearchProductsResultsViewHolder, position: Int) {
            val product = products[position]
            // A null favourite action gives the carousel cards no favourite behaviour, whatever
            // the outer adapter was given.
            holder.fill(
                flyerGib = product.product,
                retailer = findRetailer(product.product.retailerIdWithFallback),
                imageType = FlyerGibImageType.DEFAULT,
                handlerFavoriteAction = null,
                clickListener = { onClickItem(product) }
            )
        }

        override fun getItemCount(): Int = products.size
    }
}
