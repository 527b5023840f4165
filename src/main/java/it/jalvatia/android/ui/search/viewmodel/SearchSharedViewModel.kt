/*
 * Passes state and one-off events between SearchActivity and its fragments through flows. The
 * query text and the active filters are state flows, so a new collector gets the latest value at
 * once. Clear taps, activity actions, navigation and focus requests are shared flows with no
 * replay, so only collectors present when a value is sent see it. onSearchItemSelected turns a
 * tapped list item into a SearchNavigation.
 */
package it.jalvatia.android.ui.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.search.activity.SearchActivityAction
import it.jalvatia.android.ui.search.activity.filters.models.ActiveFilters
import it.jalvatia.android.ui.search.fragments.productsresults.ProductResultSource
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import it.jalvatia.android.utils.remoteconfig.SearchRemoteConfig
import it.jalvatia.android.utils.search.toRetailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Shared by SearchActivity and its fragments: the text of the search box, the clear button, the
 * active filters, the actions the fragments ask of the activity and the screen a tapped item leads
 * to.
 */
class SearchSharedViewModel(
    val isDominationEnabled: Boolean = SearchRemoteConfig().getRemoteConfig().dominationEnabled
) : ViewModel() {

    /**
     * What the activity opens for a tapped search item.
     */
    sealed class SearchNavigation {
        data class OpenRetailer(val retailer: Retailer) : SearchNavigation()
        data class OpenResults(val productResultSource: ProductResultSource) : SearchNavigation()
        data class OpenProduct(val flyerGib: FlyerGib) : SearchNavigation()
        data class OpenFlyer(val flyer: Flyer) : SearchNavigation()
        data class OpenFilters(val filtersButton: SearchItem.FiltersButton) : SearchNavigation()
    }

    /**
     * Starts empty. Because this is a StateFlow, setting the same text twice does not emit again.
     */
    private val mutableQueryTextFlow = MutableStateFlow("")
    val queryTextFlow: Flow<String> = mutableQueryTextFlow.asStateFlow()

    /**
     * Has no buffer, so emit suspends until every collector takes the text. With no collectors,
     * the event is dropped.
     */
    private val mutableClearButtonClickedFlow = MutableSharedFlow<String>()
    val clearButtonClickedFlow: Flow<String> = mutableClearButtonClickedFlow.asSharedFlow()

    /**
     * A fresh ActiveFilters() is the no-filter state, which resetActiveFilters restores.
     */
    private val mutableActiveFiltersFlow = MutableStateFlow(ActiveFilters())
    val activeFiltersFlow: StateFlow<ActiveFilters> = mutableActiveFiltersFlow.asStateFlow()

    /**
     * Eight buffer slots let tryEmit succeed while a collector lags by fewer than eight actions. A
     * ninth pending action makes tryEmit return false and is lost, and with no collectors at all
     * the action is dropped.
     */
    private val mutableSearchActivityActionFlow = MutableSharedFlow<SearchActivityAction>(extraBufferCapacity = 8)
    val searchActivityActionFlow: SharedFlow<SearchActivityAction> = mutableSearchActivityActionFlow.asSharedFlow()

    /**
     * Buffers the same way as the actions: up to eight navigations wait for a slow collector, and
     * tryEmit drops any beyond that.
     */
    private val mutableNavigationFlow = MutableSharedFlow<SearchNavigation>(extraBufferCapacity = 8)
    val navigationFlow: SharedFlow<SearchNavigation> = mutableNavigationFlow.asSharedFlow()

    /**
     * One slot holds a pending focus request; a second request while the first is still pending is
     * dropped.
     */
    private val mutableFocusSearchViewFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val focusSearchViewFlow: SharedFlow<Unit> = mutableFocusSearchViewFlow.asSharedFlow()

    fun onQueryTextChanged(query: String) {
        mutableQueryTextFlow.value = query
    }

    /**
     * Sends the text the box held when the clear button was tapped.
     */
    fun onClearButtonClicked(currentQuery: String) {
        // Launched because emit suspends on this unbuffered flow. The coroutine is cancelled with
        // the view model if it is still waiting.
        viewModelScope.launch {
            mutableClearButtonClickedFlow.emit(currentQuery)
        }
    }

    fun setSearchActivityAction(action: SearchActivityAction) {
        mutableSearchActivityActionFlow.tryEmit(action)
    }

    fun setActiveFilters(activeFilters: ActiveFilters) {
        mutableActiveFiltersFlow.value = activeFilters
    }

    fun resetActiveFilters() {
        mutableActiveFiltersFlow.value = ActiveFilters()
    }

    /**
     * The autocomplete shown again from the results focuses the search box.
     */
    fun requestFocusOnSearchViewIfNeeded(isFromResults: Boolean) {
        if (isFromResults) {
            mutableFocusSearchViewFlow.tryEmit(Unit)
        }
    }

    /**
     * Headers and show-more footers are handled by the list itself and lead nowhere.
     */
    fun onSearchItemSelected(searchItem: SearchItems) {
        val navigation = when (searchItem) {
            is SearchItem.AutocompleteRetailer -> SearchNavigation.OpenRetailer(searchItem.retailer)
            is SearchItem.RecommendedRetailerItem -> SearchNavigation.OpenRetailer(searchItem.retailer)
            is SearchItem.AutocompleteProduct -> searchItem.sharedCategory.let {
                // Autocomplete products and shared categories both open category results built
                // from the category's id and name.
                SearchNavigation.OpenResults(ProductResultSource.FromSharedCategory(it.id, it.name))
            }
            is SearchItem.SharedCategoryItem -> searchItem.sharedCategory.let {
                SearchNavigation.OpenResults(ProductResultSource.FromSharedCategory(it.id, it.name))
            }
            is SearchItem.AutocompleteBrand -> searchItem.sharedBrand.let {
                SearchNavigation.OpenResults(ProductResultSource.FromSharedBrand(it.id, it.name))
            }
            is SearchItem.SuggestedBrandItem -> searchItem.sharedBrand.let {
                SearchNavigation.OpenResults(ProductResultSource.FromSharedBrand(it.id, it.name))
            }
            is SearchItem.RecentSearchedItem -> searchItem.recentSearches.let { recentSearch ->
                when (recentSearch.recentSearchType) {
                    // A recent retailer that toRetailer cannot turn into a Retailer yields null,
                    // so that tap leads nowhere.
                    RecentSearchType.RETAILER -> recentSearch.toRetailer()?.let { SearchNavigation.OpenRetailer(it) }
                    RecentSearchType.PRODUCT -> SearchNavigation.OpenResults(
                        ProductResultSource.FromSharedCategory(recentSearch.recentSearchId, recentSearch.name.orEmpty())
                    )
                    // A recent brand with id 12 and no name opens brand results for id 12 with an
                    // empty name instead of failing on the null name.
                    RecentSearchType.BRAND -> SearchNavigation.OpenResults(
                        ProductResultSource.FromSharedBrand(recentSearch.recentSearchId, recentSearch.name.orEmpty())
                    )
                }
            }
            is SearchItem.ResultProduct -> SearchNavigation.OpenProduct(searchItem.product)
            is SearchItem.ShowAllSponsoredProducts -> SearchNavigation.OpenFlyer(searchItem.flyer)
            is SearchItem.FiltersButton -> SearchNavigation.OpenFilters(searchItem)
            else -> null
        }
        // A null navigation sends nothing. A non-null one follows the eight-slot buffer rule of
        // the navigation flow.
        navigation?.let { mutableNavigationFlow.tryEmit(it) }
    }
}
