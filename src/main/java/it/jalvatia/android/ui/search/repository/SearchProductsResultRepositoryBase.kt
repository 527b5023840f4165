package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import it.jalvatia.android.R
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.GetAllFavoriteGibsByListOfFlyerGibsIdUseCase
import it.jalvatia.android.utils.remoteconfig.SearchConfigData
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Base repository class for managing and processing search results in the Search experience.
 *
 * This class is responsible for combining different types of data sources (e.g., domination products,
 * suggested categories, and regular flyer products) into a unified list of [SearchItem]s
 * that will later be consumed by the UI layer.
 *
 * It encapsulates all the logic for merging, reordering, and decorating items depending on
 * search state, user preferences, and remote configuration values.
 *
 * @property searchRemoteConfig remote configuration values related to search result offsets, counts
 * and API limits.
 * @property getAllFavoriteGibsByListOfFlyerGibsIdUseCase use case to retrieve saved favorite products.
 * @property isSearchDominationEnabled flag indicating whether sponsored products should be fetched
 * and included in the combined search results.
 */
abstract class SearchProductsResultRepositoryBase(
    private val searchRemoteConfig: SearchConfigData,
    private val getAllFavoriteGibsByListOfFlyerGibsIdUseCase: GetAllFavoriteGibsByListOfFlyerGibsIdUseCase,
    private val isSearchDominationEnabled: Boolean
) : ProductsResultsRepository {

    /**
     * Combines multiple data sources into a single list of [SearchItem]s.
     *
     * @param searchName the search term.
     * @param queryParamsFilters the currently active search filters.
     * @param dominationFlyerWithProducts contains promoted products and flyers associated with domination items.
     * @param suggestedCategories the list of suggested categories. These are present only when
     * filters are not applied.
     */
    private fun combineResults(
        searchName: String,
        queryParamsFilters: QueryParamsFilters,
        dominationFlyerWithProducts: ProductsResultsRepository.DominationItemsWithListOfFlyerGibs,
        suggestedCategories: List<SearchItems> = emptyList()
    ): List<SearchItems> {
        val allFlyerGibs = toSearchItems(dominationFlyerWithProducts.flyerGibList)
        val listOfFlyerGibsDomination = toDominationItems(dominationFlyerWithProducts.dominationFlyerWithRelatedGibs)
        val productsOffset = searchRemoteConfig.searchResultSuggestionsOffset
        val suggestionCount = searchRemoteConfig.searchResultSuggestionsCount

        // A negative suggestion count makes take throw. A count of zero yields no suggestions and
        // therefore no header.
        val suggestionsList = suggestedCategories
            .take(suggestionCount)
            .toMutableList()

        // The header is added only when at least one suggestion survives, so an empty section
        // never shows a lone header.
        if (suggestionsList.isNotEmpty()) {
            suggestionsList.add(
                0,
                SearchItem.Header(R.string.search_label_recommended_products)
            )
        }

        // With no regular products, the offset is ignored and an empty state is built, but
        // domination items are still shown above it.
        return if (allFlyerGibs.isEmpty()) {
            buildResultsWithEmptyState(
                searchName = searchName,
                listOfFlyerGibsDomination = listOfFlyerGibsDomination,
                suggestionsList = suggestionsList,
                queryParamsFilters = queryParamsFilters
            )
        } else {
            // For example, with offset 4, ten products and three suggestions, the list is:
            // domination items, products 1-4, header, the three suggestions, then products 5-10.
            // If the offset is at least the product count, the suggestions go last. A negative
            // offset makes take throw IllegalArgumentException.
            val limitedProducts = allFlyerGibs.take(productsOffset)
            val remainingProducts = allFlyerGibs.drop(productsOffset)

            listOfFlyerGibsDomination + limitedProducts + suggestionsList + remainingProducts
        }
    }

    /**
     * Converts a list of [FlyerGib] to a list of [SearchItem.ResultProduct].
     *
     * @param flyerGibs the raw flyer GIBs.
     */
    private fun toResultProducts(flyerGibs: List<FlyerGib>): List<SearchItem.ResultProduct> {
        return flyerGibs.map { SearchItem.ResultProduct(product = it) }
    }

    /**
     * Transforms flyer GIBs into generic [SearchItems] for downstream combination.
     *
     * @param flyerGibs flyer products to convert.
     */
    private fun toSearchItems(flyerGibs: List<FlyerGib>): List<SearchItems> {
        // The upcast makes the mapped list a List<SearchItems>, so it can be concatenated with
        // headers and suggestions.
        return flyerGibs.map { flyerGib -> SearchItem.ResultProduct(flyerGib) as SearchItems }
    }

    /**
     * Retrieves all flyer GIBs matching the current query parameters.
     *
     * @param searchId identifier of the current search session.
     * @param position geographic coordinates of the user.
     * @param queryParamsFilters active search filters.
     */
    private suspend fun fetchAllGibs(
        searchId: Int,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> {
        return fetchGibs(
            searchId = searchId,
            position = position,
            limit = searchRemoteConfig.phase3ProductsApiLimit,
            queryParamsFilters = queryParamsFilters,
        )
    }

    /**
     * Fetches GIBs that are not marked as “sponsored”.
     *
     * @param searchId identifier of the current search.
     * @param position geographic coordinates of the user.
     * @param queryParamsFilters active search filters.
     */
    private suspend fun fetchNotSponsoredGibs(
        searchId: Int,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> {
        // This writes to the caller's filter object instead of a copy. When both fetches run, the
        // sponsored call sets premium to true and this call then sets it to false, so the shared
        // filters always end with premium false.
        queryParamsFilters.isPremium = false
        return fetchGibs(
            searchId = searchId,
            position = position,
            limit = searchRemoteConfig.phase3ProductsApiLimit,
            queryParamsFilters = queryParamsFilters,
        )
    }

    /**
     * Retrieves GIBs from both sponsored and non-sponsored sources and merges them,
     * or all GIBs at once when a sorting filter is active.
     *
     * @param searchId identifier of the current search.
     * @param position geographic coordinates of the user.
     * @param queryParamsFilters active search filters.
     */
    private suspend fun fetchCombinedGibs(
        searchId: Int,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> {
        return if (queryParamsFilters.isSortingFilterActive()) {
            fetchAllGibs(searchId, position, queryParamsFilters)
        } else {
            // The two fetches run one after the other on the same filter object, and sponsored
            // results always come first in the merged list. With a sorting filter only one unsplit
            // request is made, and the domination flag is not consulted.
            val sponsored = fetchSponsoredGibs(searchId, position, queryParamsFilters)
            val notSponsored = fetchNotSponsoredGibs(searchId, position, queryParamsFilters)
            sponsored + notSponsored
        }
    }

    /**
     * Fetches only sponsored GIBs.
     * Respects the [isSearchDominationEnabled] feature flag.
     *
     * @param searchId identifier of the current search.
     * @param position geographic coordinates of the user.
     * @param queryParamsFilters active search filters.
     */
    private suspend fun fetchSponsoredGibs(
        searchId: Int,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> {
        if (!isSearchDominationEnabled) return emptyList()

        // This sets premium on the shared filter object, which the later non-sponsored fetch reads
        // and overwrites. It is skipped when domination is disabled, so premium is then only set
        // by the non-sponsored call.
        queryParamsFilters.isPremium = true
        return fetchGibs(
            searchId = searchId,
            position = position,
            limit = searchRemoteConfig.phase3SponsoredProductsApiLimit,
            queryParamsFilters = queryParamsFilters,
        )
    }

    /**
     * Converts a [DominationFlyerWithRelatedGibs] into a list of [SearchItems] suitable
     * for presentation in the UI:
     * - Empty list if no flyer or no related items exist.
     * - A single [SearchItem.ResultProduct] if the carousel contains only one item.
     * - A [SearchItem.CarouselOfSponsoredProducts] if multiple promoted products exist.
     *
     * @param dominationFlyerWithRelatedGibs domination flyer combined with related GIBs.
     * @return a list of rendered domination items.
     */
    private fun toDominationItems(
        dominationFlyerWithRelatedGibs: ProductsResultsRepository.DominationFlyerWithRelatedGibs
    ): List<SearchItems> {
        // Without a flyer nothing is shown, even if related products exist, because the carousel
        // needs the flyer.
        val flyer = dominationFlyerWithRelatedGibs.flyer ?: return emptyList()

        val listOfProducts = toResultProducts(dominationFlyerWithRelatedGibs.dominationFlyerGibList)

        return when {
            listOfProducts.isEmpty() -> emptyList()
            // A single promoted product is shown as a plain result rather than a carousel, so its
            // flyer is not attached.
            listOfProducts.size == 1 -> listOf<SearchItems>(listOfProducts[0])
            else -> listOf<SearchItems>(
                SearchItem.CarouselOfSponsoredProducts(
                    flyer = flyer,
                    sponsoredList = listOfProducts
                )
            )
        }
    }

    /**
     * Builds the final list of items when no regular products matched the query.
     *
     * @param searchName the search keyword.
     * @param listOfFlyerGibsDomination domination items relevant to the search.
     * @param suggestionsList list of displayable suggestions.
     * @param queryParamsFilters active filters used to determine the appropriate
     * empty-state sub-message and presence of suggestions.
     *
     * @return the combined list of results.
     */
    private fun buildResultsWithEmptyState(
        searchName: String,
        listOfFlyerGibsDomination: List<SearchItems>,
        suggestionsList: List<SearchItems>,
        queryParamsFilters: QueryParamsFilters
    ): List<SearchItems> {
        // One check decides both the sub-message and whether suggestions follow the empty state.
        // With filters, suggestions are dropped even if some were passed in.
        val hasFilteredValues = queryParamsFilters.hasFilteredValues()
        val emptyStateSubMessage = getEmptyStateSubMessage(hasFilteredValues)
        return if (hasFilteredValues) {
            listOfFlyerGibsDomination +
                    listOf(SearchItem.EmptyState(searchName, R.string.search_results_empty_state, emptyStateSubMessage))
        } else {
            listOfFlyerGibsDomination +
                    listOf(SearchItem.EmptyState(searchName, R.string.search_results_empty_state, emptyStateSubMessage)) +
                    suggestionsList
        }
    }

    /**
     * Retrieves domination items and all flyer GIBs, merging them into a single result set.
     *
     * @param searchId identifier of the current search.
     * @param position geographic coordinates of the user.
     * @param queryParamsFilters active filters to apply.
     * @return a cold flow emitting the combined domination results.
     */
    private suspend fun fetchDominationResults(
        searchId: Int,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): Flow<ProductsResultsRepository.DominationItemsWithListOfFlyerGibs> {
        // Both network calls run once, when this suspend function is invoked. The returned flow
        // re-emits only when favorites change; it does not query the network again.
        val dominationFlyer = fetchDominationItems(searchId, position)
        val allFlyerGibs = fetchCombinedGibs(searchId, position, queryParamsFilters)
        return observeProductsWithFavorite(
            ProductsResultsRepository.DominationItemsWithListOfFlyerGibs(dominationFlyer, allFlyerGibs)
        )
    }

    /**
     * Enriches GIBs and domination products with favorite flags by retrieving
     * favorite items from [getAllFavoriteGibsByListOfFlyerGibsIdUseCase].
     * A failure while obtaining the favorites flow produces a fallback flow containing the input data as-is.
     *
     * @param dominationItemsWithFlyerGibs raw domination and GIB items.
     * @return a flow emitting items with favorite flags.
     */
    private fun observeProductsWithFavorite(
        dominationItemsWithFlyerGibs: ProductsResultsRepository.DominationItemsWithListOfFlyerGibs
    ): Flow<ProductsResultsRepository.DominationItemsWithListOfFlyerGibs> {
        val dominationFlyerGibList = dominationItemsWithFlyerGibs.dominationFlyerWithRelatedGibs.dominationFlyerGibList
        val flyerGibList = dominationItemsWithFlyerGibs.flyerGibList
        // Items with a null id are never sent to the use case. The domination and regular ids are
        // merged, so one favorites query covers both lists.
        val listOfIds = dominationFlyerGibList.mapNotNull { it.id } + flyerGibList.mapNotNull { it.id }
        // runCatching only covers building the flow. The map lambda runs later at collection, so
        // an exception thrown there or by the upstream favorites flow is not caught here and
        // reaches the collector.
        return runCatching {
            getAllFavoriteGibsByListOfFlyerGibsIdUseCase(listOfIds).map { allFavoriteProducts ->
                ProductsResultsRepository.DominationItemsWithListOfFlyerGibs(
                    dominationFlyerWithRelatedGibs = ProductsResultsRepository.DominationFlyerWithRelatedGibs(
                        dominationItemsWithFlyerGibs.dominationFlyerWithRelatedGibs.flyer,
                        markFavorites(dominationFlyerGibList, allFavoriteProducts)
                    ),
                    markFavorites(flyerGibList, allFavoriteProducts)
                )
            }
        }.getOrElse {
            return flowOf(dominationItemsWithFlyerGibs)
        }
    }

    /**
     * Observes search results including the provided active filters.
     *
     * @param searchId identifier of the current search.
     * @param searchName term used for the query.
     * @param position location of the user.
     * @param queryParamsFilters active filters to apply.
     */
    private suspend fun observeSearchResultsWithFilters(
        searchId: Int,
        searchName: String,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): Flow<List<SearchItems>> {
        val domination = fetchDominationResults(searchId, position, queryParamsFilters)
        // No suggestions are passed here, so the default empty list means filtered searches never
        // include recommended categories.
        return domination.map { combineResults(searchName, queryParamsFilters, it) }
    }

    /**
     * Observes search results when no filters are applied.
     * Suggested categories are fetched and included in the final list when available.
     *
     * @param searchId identifier of the current search.
     * @param searchName term used for the query.
     * @param position location of the user.
     * @param queryParamsFilters active filters to apply.
     */
    private suspend fun observeSearchResultsWithoutFilters(
        searchId: Int,
        searchName: String,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): Flow<List<SearchItems>> {
        // Suggestions are fetched once before the domination data. Each favorites emission re-runs
        // combineResults with this same suggestion list.
        val suggestion = fetchSuggestedCategories(searchId, position)
        val domination = fetchDominationResults(searchId, position, queryParamsFilters)
        return domination.map { combineResults(searchName, queryParamsFilters, it, suggestion) }
    }

    /**
     * Marks the provided [flyerGibs] as favorites based on their presence in the [favorites] list.
     *
     * The function:
     * 1. Resets all flyer gibs' `isFavorite` flag to `false`.
     * 2. Matches them with the provided [favorites] by flyerGib ID.
     * 3. Replaces the matching flyerGib with a copy that has `isFavorite = true`.
     *
     * @param flyerGibs the list of flyer gibs to evaluate
     * @param favorites the user's favorite shopping list items
     * @return a new list of flyer gibs with updated favorite markers
     */
    private fun markFavorites(
        flyerGibs: List<FlyerGib>,
        favorites: List<ShoppingListItem>
    ): List<FlyerGib> {
        // This flag is cleared on the input objects themselves, so it runs again on every
        // favorites emission. An item removed from favorites therefore stops showing as favorite,
        // and the instances held by the caller stay false.
        flyerGibs.forEach {
            it.favorite = false
        }

        val mutableItems = flyerGibs.toMutableList()

        favorites.forEach { shoppingListItem ->
            val itemToMark = flyerGibs.firstOrNull { it.id == shoppingListItem.flyerGibId }
            val updatedItem = itemToMark?.copy(favorite = true)

            if (updatedItem != null) {
                // The copy goes into the new list at the original position, so the order of the
                // input list is kept.
                mutableItems[flyerGibs.indexOf(itemToMark)] = updatedItem
            }
        }

        return mutableItems
    }

    /**
     * This returns an empty list unless a subclass overrides it, which leads every search to the
     * empty-state branch.
     */
    protected open suspend fun fetchGibs(
        searchId: Int,
        position: LatLng,
        limit: Int,
        queryParamsFilters: QueryParamsFilters
    ): List<FlyerGib> = emptyList()

    protected open suspend fun fetchDominationItems(
        searchId: Int,
        position: LatLng
    ): ProductsResultsRepository.DominationFlyerWithRelatedGibs =
        ProductsResultsRepository.DominationFlyerWithRelatedGibs()

    protected open suspend fun fetchSuggestedCategories(
        searchId: Int,
        position: LatLng
    ): List<SearchItems> = emptyList()

    protected open suspend fun fetchGibsBySponsoredFlyer(
        flyer: Flyer?
    ): ProductsResultsRepository.DominationFlyerWithRelatedGibs =
        ProductsResultsRepository.DominationFlyerWithRelatedGibs()

    /**
     * The message depends only on whether filters are set; both branches use the same main
     * empty-state title.
     */
    protected open fun getEmptyStateSubMessage(withFilteredValues: Boolean): Int =
        if (withFilteredValues) {
            R.string.search_filters_results_empty_state_submessage
        } else {
            R.string.search_results_empty_state_submessage
        }

    /**
     * Public entry point for observing search results.
     *
     * Delegates to either [observeSearchResultsWithFilters]
     * or [observeSearchResultsWithoutFilters], depending on whether filters are applied.
     *
     * @param searchId unique identifier of the current search session.
     * @param searchName term used for the query.
     * @param position geographic coordinates of the user.
     * @param queryParamsFilters active filters.
     */
    override suspend fun observeSearchResults(
        searchId: Int,
        searchName: String,
        position: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): Flow<List<SearchItems>> {
        // This check decides whether suggested categories are requested at all, and combineResults
        // reads the same object again later.
        return if (queryParamsFilters.hasFilteredValues()) {
            observeSearchResultsWithFilters(searchId, searchName, position, queryParamsFilters)
        } else {
            observeSearchResultsWithoutFilters(searchId, searchName, position, queryParamsFilters)
        }
    }
}
