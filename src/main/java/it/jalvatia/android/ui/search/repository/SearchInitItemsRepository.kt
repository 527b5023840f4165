/*
 * Builds the list shown while the search box is empty, turning each emission of the recent-search
 * query into a fresh list of sections. getInitSearchItemsList opens that query for the current
 * country. It passes each emission, with the sponsored products, to buildInitItems. The sponsored
 * products are fetched through SearchProductsResultsProvider at most once per instance and then
 * reused from a field. saveSearch and deleteAll write through the same DAO whose query
 * getInitSearchItemsList observes.
 */
package it.jalvatia.android.ui.search.repository

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.R
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.remoteconfig.SearchConfigData
import it.jalvatia.android.utils.remoteconfig.SearchRemoteConfig
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchDao
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * The items the search shows while its box is empty: the recent searches of the current country
 * (with a header whose action deletes them), the sponsored products (only with the domination
 * enabled), then the suggested categories and brands of the remote config "search_config" and the
 * recommended retailers. With feature tagging off, only retailers are suggested and remembered.
 */
class SearchInitItemsRepository(
    private val featureTaggingHandler: FeatureTaggingHandler,
    private val isDominationEnabled: Boolean,
    private val recentSearchDao: RecentSearchDao = RecentSearchRepository(),
    private val searchProductsResultsProvider: SearchProductsResultsProvider = SearchProductsResultsProviderImpl(),
    private val searchRemoteConfig: SearchConfigData = SearchRemoteConfig().getRemoteConfig(),
    private val retailersRepository: RetailersRepository = RetailersRepository.get(),
    private val countryCode: () -> String? = { getCountryManager().countryCodeForCurrentCountry }
) {

    /**
     * Loaded once, on the first list; a failure gives no sponsored products.
     */
    private var sponsoredProducts: List<SearchItem.ResultProduct>? = null

    /**
     * Emits again whenever the recent searches change.
     */
    fun getInitSearchItemsList(position: LatLng?): Flow<List<SearchItems>> {
        // With feature tagging on, every RecentSearchType id is queried. With it off, only the
        // retailer id is queried, so other kinds of recent search stay out of the list.
        val types = if (featureTaggingHandler.isEnabled) {
            RecentSearchType.values().map { it.id }
        } else {
            listOf(RecentSearchType.RETAILER.id)
        }
        // A null country code is passed as an empty string, and at most RECENT_SEARCHES_LIMIT (5)
        // recent searches are asked for. getSponsoredProducts runs inside map on every emission,
        // but after its first fetch it only returns the stored list.
        return recentSearchDao.getAll(countryCode().orEmpty(), types, RECENT_SEARCHES_LIMIT)
            .map { recentSearches -> buildInitItems(recentSearches, getSponsoredProducts(position)) }
    }

    suspend fun saveSearch(recentSearch: RecentSearch) {
        recentSearchDao.insert(recentSearch)
    }

    suspend fun deleteAll() {
        // Only the current country's recent searches are deleted, and the null code becomes an
        // empty string here too, so deletion and query use the same key.
        recentSearchDao.deleteAll(countryCode().orEmpty())
    }

    private suspend fun getSponsoredProducts(position: LatLng?): List<SearchItem.ResultProduct> {
        // When domination is off or there is no position, the result is an empty list and the
        // stored field is left untouched, so a later call with a position still fetches.
        if (!isDominationEnabled || position == null) return emptyList()
        // A stored list, once set, is returned as is. Otherwise a failure is logged and replaced
        // by an empty list. Whichever list results is stored, so this instance does not retry a
        // failed fetch.
        return sponsoredProducts ?: runCatching {
            searchProductsResultsProvider.getSponsoredProducts(position, searchRemoteConfig.phase1SponsoredProductsApiLimit)
        }.onFailure { Timber.w(it) }
            .getOrDefault(emptyList())
            .also { sponsoredProducts = it }
    }

    // Sections come in a fixed order, and each header is added only when its section has items.
    // Example: two recent searches, no sponsored products, tagging off and seven retailers give a
    // header, 2 recents, a header and 5 retailers, for 9 items.
    private fun buildInitItems(
        recentSearches: List<RecentSearch>,
        sponsored: List<SearchItem.ResultProduct>
    ): List<SearchItems> {
        val items = mutableListOf<SearchItems>()
        if (recentSearches.isNotEmpty()) {
            items.add(SearchItem.Header(R.string.search_header_recent_searches, withAction = true))
            items.addAll(recentSearches.map { SearchItem.RecentSearchedItem(it) })
        }
        if (sponsored.isNotEmpty()) {
            items.add(SearchItem.Header(R.string.search_header_sponsored_products))
            items.addAll(sponsored)
        }
        // Categories and brands come from the remote config read when the instance was built, not
        // on each emission.
        if (featureTaggingHandler.isEnabled) {
            if (searchRemoteConfig.sharedCategories.isNotEmpty()) {
                items.add(SearchItem.Header(R.string.search_header_suggested_categories))
                items.addAll(searchRemoteConfig.sharedCategories.map { SearchItem.SharedCategoryItem(it) })
            }
            if (searchRemoteConfig.brands.isNotEmpty()) {
                items.add(SearchItem.Header(R.string.search_header_suggested_brands))
                items.addAll(searchRemoteConfig.brands.map { SearchItem.SuggestedBrandItem(it) })
            }
        }
        // Retailers are read again on every build and cut to the first RECOMMENDED_RETAILERS_LIMIT
        // (5).
        val retailers = retailersRepository.getRetailers().take(RECOMMENDED_RETAILERS_LIMIT)
        if (retailers.isNotEmpty()) {
            items.add(SearchItem.Header(R.string.search_header_recommended_retailers))
            items.addAll(retailers.map { SearchItem.RecommendedRetailerItem(it) })
        }
        return items
    }

    private companion object {
        const val RECENT_SEARCHES_LIMIT = 5
        const val RECOMMENDED_RETAILERS_LIMIT = 5
    }
}
