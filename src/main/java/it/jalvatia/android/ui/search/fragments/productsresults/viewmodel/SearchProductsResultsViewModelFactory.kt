/*
 * Builds a SearchProductsResultsViewModel for the Android ViewModel machinery. The caller supplies
 * the filter and clear-button flows, the optional result source, the search-domination switch and
 * an action callback. When create is asked for a matching class, createViewModel wires these
 * together with a tracker-backed results session, two result repositories, two product toggles and
 * the location provider.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.searchresults.SearchResultsSession
import com.melretec.sftracker.dvc.session.identifiers.SearchResultsIdf

import it.jalvatia.android.ui.search.activity.SearchActivityAction
import it.jalvatia.android.ui.search.activity.filters.models.ActiveFilters
import it.jalvatia.android.ui.search.fragments.productsresults.ProductResultSource
import it.jalvatia.android.ui.search.repository.SearchProductsResultRepositoryByBrandImpl
import it.jalvatia.android.ui.search.repository.SearchProductsResultRepositoryBySharedCategoryImpl
import it.jalvatia.android.ui.search.repository.SearchProductsResultsProviderImpl
import it.jalvatia.android.ui.search.repository.SharedBrandProviderImpl
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.AddProductToShoppingListUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.s2s.AddS2SProductUseCase
import it.jalvatia.android.ui.shoppinglist.utils.s2s.ToggleS2SProductImpl
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductImpl

import kotlinx.coroutines.flow.Flow

class SearchProductsResultsViewModelFactory(
    private val activeFiltersFlow: Flow<ActiveFilters>,
    private val clearButtonFlow: Flow<String>,
    private val productResultSource: ProductResultSource?,
    private val isSearchDominationEnabled: Boolean,
    private val setActivityAction: (SearchActivityAction) -> Unit) : ViewModelProvider.Factory {
    /**
     * Each call builds new repositories and toggles. The same isSearchDominationEnabled value goes
     * to both the shared-category repository and the brand repository.
     */
    private fun createViewModel():SearchProductsResultsViewModel {
        val tracker: SFTracker = SFTrackerProvider.get()
        // The session is given SearchResultsPayloadCopier, which copies fields from one results
        // impression payload onto another.
        val searchResultsSession =
            SearchResultsSession.Factory.get(tracker, SearchResultsPayloadCopier)
        // The first seven arguments are positional, so their order must match the constructor's
        // parameter order; the remaining ones are passed by name.
        return SearchProductsResultsViewModel(
            searchResultsSession,
            tracker,
            SearchProductsResultRepositoryBySharedCategoryImpl(SearchProductsResultsProviderImpl(), isSearchDominationEnabled),
            SearchProductsResultRepositoryByBrandImpl(SharedBrandProviderImpl(), isSearchDominationEnabled),
            ToggleProductImpl(AddProductToShoppingListUseCase()),
            ToggleS2SProductImpl(AddS2SProductUseCase(identifier = SearchResultsIdf)),
            CurrentLocationProvider,
            activeFiltersFlow = activeFiltersFlow,
            clearButtonFlow = clearButtonFlow,
            setActivityAction = setActivityAction,
            productResultSource = productResultSource
        )
    }

    /**
     * The cast is unchecked but holds, because this branch is only taken when
     * SearchProductsResultsViewModel is assignable to the requested class T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SearchProductsResultsViewModel::class.java) -> {
                createViewModel() as T
            }
            else -> {
                // Any other requested class, such as an unrelated ViewModel, fails at once with an
                // IllegalArgumentException.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
