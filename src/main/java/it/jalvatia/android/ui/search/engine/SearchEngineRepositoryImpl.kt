/*
 * Turns search results from retailer, brand and product sources into one flat autocomplete list
 * for the UI. search reads the feature tagging flag: when it is on, all three sources are queried
 * concurrently on the dispatcher; when it is off, only retailers are queried. Both paths end in
 * buildSearchEngineData, which appends retailer, brand and product sections in that fixed order
 * onto a single mutable list. Each section starts with a header and may end with a show-more
 * footer.
 */
package it.jalvatia.android.ui.search.engine

import it.jalvatia.android.R
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.ui.search.engine.source.SearchableSource
import it.jalvatia.android.ui.search.engine.source.SourceBrands
import it.jalvatia.android.ui.search.engine.source.SourceProducts
import it.jalvatia.android.ui.search.engine.source.SourceRetailersImpl
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * The sources and the dispatcher have defaults but can be passed in; the sources are internal, so
 * code in the same module can read them.
 */
class SearchEngineRepositoryImpl(
    private val featureTaggingHandler: FeatureTaggingHandler,
    internal val retailersSearch: SearchableSource = SourceRetailersImpl(),
    internal val brandSearch: SearchableSource = SourceBrands(),
    internal val productsSearch: SearchableSource = SourceProducts(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SearchEngineRepository {

    /**
     * Builds the result from caller-supplied lists without running any search, with footers
     * following the given flags.
     */
    override suspend fun fetchSearchEngineData(
        retailers: List<SearchItems>,
        brands: List<SearchItems>,
        products: List<SearchItems>,
        withFooterRetailer: Boolean,
        withFooterBrand: Boolean
    ): SearchEngineData = buildSearchEngineData(retailers, brands, products,
        withFooterRetailer = withFooterRetailer,
        withFooterBrand = withFooterBrand
    )

    private fun buildSearchEngineData(
        retailers: List<SearchItems>,
        brands: List<SearchItems>,
        products: List<SearchItems>,
        withFooterRetailer: Boolean,
        withFooterBrand: Boolean
    ): SearchEngineData {
        // retailerSize is the full retailer count, not how many rows reached resources.
        // products.isEmpty() goes to both earlier sections because truncation and footers only
        // apply when a product section follows.
        return SearchEngineData(
            retailerSize = retailers.size,
            resources = mutableListOf<SearchItems>()
                .addRetailersSection(retailers, products.isEmpty(), withFooterRetailer)
                .addBrandsSection(brands, products.isEmpty(), withFooterBrand)
                .addProductsSection(products)
        )
    }

    private fun MutableList<SearchItems>.addProductsSection(products: List<SearchItems>): MutableList<SearchItems> {
        // Products never get a footer; at most 30 are listed after the header.
        if (products.isNotEmpty()) {
            add(SearchItem.AutocompleteHeader(R.string.search_header_products))
            addAll(products.take(ITEMS_PRODUCTS_TO_SHOW))
        }
        return this
    }

    private fun MutableList<SearchItems>.addBrandsSection(
        brands: List<SearchItems>,
        productsIsEmpty: Boolean,
        withFooterBrand: Boolean
    ): MutableList<SearchItems> {
        if (brands.isNotEmpty()) {
            add(SearchItem.AutocompleteHeader(R.string.search_header_brand))

            // When not truncated, brands have no upper cap: 12 brands with no products lists all
            // 12.
            val brandItemsCount = if (withFooterBrand && !productsIsEmpty) ITEMS_BRANDS_TO_SHOW_DEFAULT else brands.size
            addAll(brands.take(brandItemsCount))

            // The footer appears only when there are more than 3 brands, and it carries the whole
            // brand list.
            if (!productsIsEmpty && brands.size > ITEMS_BRANDS_TO_SHOW_DEFAULT && withFooterBrand) {
                add(
                    SearchItem.AutocompleteShowMoreBrands(
                        label = R.string.search_cta_footer_brand,
                        brands = brands
                    )
                )
            }
        }
        return this
    }

    private fun MutableList<SearchItems>.addRetailersSection(
        retailers: List<SearchItems>,
        productsIsEmpty: Boolean,
        withFooterRetailer: Boolean
    ): MutableList<SearchItems> {
        if (retailers.isNotEmpty()) {
            add(SearchItem.AutocompleteHeader(R.string.search_header_retailers))

            // With footers on and products present, only 3 retailers are listed; otherwise up to
            // 10. Example: 7 retailers with products gives 3 rows plus a footer; 7 without
            // products gives 7 rows and no footer.
            val retailerItemsCount = if (withFooterRetailer && !productsIsEmpty) ITEMS_RETAILERS_TO_SHOW_DEFAULT else SEARCH_MAX_RETAILERS
            addAll(retailers.take(retailerItemsCount))

            // The footer holds at most 10 retailers, so 15 results put the first 10 into it.
            if (!productsIsEmpty && retailers.size > retailerItemsCount && withFooterRetailer) {
                add(
                    SearchItem.AutocompleteShowMoreRetailers(
                        label = R.string.search_cta_footer_retailer,
                        retailers = retailers.take(SEARCH_MAX_RETAILERS)
                    )
                )
            }
        }
        return this
    }

    override suspend fun search(query: String): SearchEngineData {
        return handleFeatureTaggingToggle(query)
    }

    private suspend fun handleFeatureTaggingToggle(query: String): SearchEngineData {
        // The flag is read on every call.
        val isTaggingEnabled = featureTaggingHandler.isEnabled
        return if (isTaggingEnabled) fetchRetailersBrandsAndProducts(query)
        else {
            // Only retailers are searched here, so the brand and product sections stay empty and
            // up to 10 retailers show with no footer.
            withContext(dispatcher) {
                val retailers = async { retailersSearch.search(query) }.await()
                buildSearchEngineData(retailers, emptyList(), emptyList(),
                    withFooterRetailer = false,
                    withFooterBrand = false
                )
            }
        }
    }

    private suspend fun fetchRetailersBrandsAndProducts(query: String): SearchEngineData {
        return withContext(dispatcher) {
            // The three searches start together and run concurrently. If one throws, awaitAll
            // rethrows, and the withContext scope cancels the others.
            val retailers = async { retailersSearch.search(query) }
            val brands = async { brandSearch.search(query) }
            val items = async { productsSearch.search(query) }

            // Destructuring relies on awaitAll returning results in argument order.
            val (retailerList, brandList, itemList) = awaitAll(retailers, brands, items)
            buildSearchEngineData(retailerList, brandList, itemList,
                withFooterRetailer = true,
                withFooterBrand = true
            )
        }
    }

    /**
     * These are the fixed limits used by the section builders. Changing one changes both the
     * visible row count and when a footer appears.
     */
    private companion object {
        @Deprecated("Use SearchConfig from FCM")
        const val ITEMS_BRANDS_TO_SHOW_DEFAULT = 3
        @Deprecated("Use SearchConfig from FCM")
        const val ITEMS_RETAILERS_TO_SHOW_DEFAULT = 3
        @Deprecated("Use SearchConfig from FCM")
        const val ITEMS_PRODUCTS_TO_SHOW = 30
        @Deprecated("Use SearchConfig from FCM")
        const val SEARCH_MAX_RETAILERS = 10
    }
}
