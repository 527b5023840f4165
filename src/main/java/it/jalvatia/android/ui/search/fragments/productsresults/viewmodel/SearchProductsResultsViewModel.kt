/*
 * Loads product search results for a shared category or brand and exposes them as a results state,
 * a stream of filter-button actions and search-session analytics. The current result source and
 * the active filters flow are combined, and each new pair cancels the previous search and starts a
 * fresh repository observation. Each result list updates counters, the domination flyer id and the
 * current filters, which later feed session closing and tracking events. Favorite taps fetch the
 * flyer first, then toggle either an S2S or a standard saved product. `loadResults` must be called
 * to start searching, and `retry` restarts that collection.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.data.model.LocationType
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.search.SearchEvent
import com.melretec.sftracker.dvc.searchresults.SearchResultsEvent
import com.melretec.sftracker.dvc.searchresults.SearchResultsSession
import com.melretec.sftracker.dvc.session.identifiers.ClearSearchBoxIdf
import com.melretec.sftracker.dvc.session.identifiers.CloseIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchFiltersIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchResultOpenIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchResultsIdf
import com.melretec.sftracker.dvc.session.identifiers.SuggestionIdf
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.model.gib.FlyerGibType
import it.jalvatia.android.data.model.gib.FromType
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.search.activity.SearchActivityAction
import it.jalvatia.android.ui.search.activity.filters.models.ActiveFilters
import it.jalvatia.android.ui.search.fragments.productsresults.FavoriteDataListener
import it.jalvatia.android.ui.search.fragments.productsresults.ProductResultSource
import it.jalvatia.android.ui.search.fragments.productsresults.toResourceType
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import it.jalvatia.android.ui.search.repository.SearchProductsResultRepositoryByBrandImpl
import it.jalvatia.android.ui.search.repository.SearchProductsResultRepositoryBySharedCategoryImpl
import it.jalvatia.android.ui.shoppinglist.utils.s2s.StatusS2SToggle
import it.jalvatia.android.ui.shoppinglist.utils.s2s.ToggleS2SProduct
import it.jalvatia.android.ui.shoppinglist.utils.s2s.ToggleS2SProductParams
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProduct
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductParams
import it.jalvatia.android.utils.ext.tryToGetDouble
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Receives session, tracker, both repositories, both toggle use cases, position provider, filter
 * and clear-button flows and an activity callback from the caller; `productResultSource` only
 * seeds `productResultSourceState` and is not kept as a property.
 */
class SearchProductsResultsViewModel(
    private val session: SearchResultsSession,
    private val sfTracker: SFTracker,
    private val productsResultRepository: SearchProductsResultRepositoryBySharedCategoryImpl,
    private val productsResultRepositoryByBrand: SearchProductsResultRepositoryByBrandImpl,
    private val toggleStandardProduct: ToggleProduct,
    private val toggleS2SProduct: ToggleS2SProduct,
    private val getPosition: () -> IDCLocation?,
    private val activeFiltersFlow: Flow<ActiveFilters>,
    private val clearButtonFlow: Flow<String>,
    private val setActivityAction: (SearchActivityAction) -> Unit,
    productResultSource: ProductResultSource?,
    private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), SessionEventListener {

    /**
     * Holds the coroutine started by `observeSearchResultsAndFilters` so that `retry` can cancel
     * it before starting a new one.
     */
    private var job: Job? = null
    /**
     * Count of result products that are not Domination; it is reset to 0 on every new source or
     * filter pair and is reported by `closeSession` and `trackSearchResultsViewed`.
     */
    private var productCount: Int = 0
    private var hasSponsoredProducts: Boolean = false
    private var hasDomination: Boolean = false

    private val sessionEventListener = SessionEventListenerImpl(session)
    /**
     * Starts as Loading so the screen shows progress before `loadResults` produces anything.
     */
    private val resultsState = MutableStateFlow<SearchProductsResults>(SearchProductsResults.Loading)
    val searchProductResults: StateFlow<SearchProductsResults> = resultsState
    /**
     * Created with no replay and no buffer, so an action emitted while nothing collects
     * `buttonFilterAction` is dropped.
     */
    private val buttonFilterActions: MutableSharedFlow<ButtonFiltersAction> = MutableSharedFlow()
    val buttonFilterAction: SharedFlow<ButtonFiltersAction> = buttonFilterActions

    /**
     * Changing this value makes the `combine` in `observeSearchResultsAndFilters` emit again,
     * which restarts the search for the new source.
     */
    private val productResultSourceState: MutableStateFlow<ProductResultSource?> = MutableStateFlow(productResultSource)
    /**
     * Stays -1 until `checkDominationFlyer` finds a domination product or carousel, and keeps its
     * last value when a later result has neither.
     */
    private var flyerId: Int = -1

    /**
     * Last filters applied to results; `updateResults` compares against it to tell a filter change
     * from a plain reload.
     */
    private var activeFilters: ActiveFilters = ActiveFilters()

    /**
     * The keyboard is hidden and the clear-button collector starts as soon as the view model
     * exists, before `loadResults` is called.
     */
    init {
        setActivityAction(SearchActivityAction.HIDE_KEYBOARD)
        observeClearButtonClicked()
    }

    private fun countNonDominationProducts(items: List<SearchItems>): Int =
        items
            .filterIsInstance<SearchItem.ResultProduct>()
            .count { it.product.fromType != FromType.Domination }

    private fun hasSponsoredProducts(items: List<SearchItems>): Boolean =
        items
            .filterIsInstance<SearchItem.ResultProduct>()
            .any { it.product.fromType.isSponsored() }

    /**
     * The first domination product wins over a sponsored carousel. For example, a list with a
     * domination product from flyer 42 and a carousel sets flyerId to 42. A carousel alone whose
     * flyer is null sets -1 but still returns true.
     */
    private fun checkDominationFlyer(items: List<SearchItems>): Boolean {
        val searchItemResultProduct: SearchItem.ResultProduct? = items
            .filterIsInstance<SearchItem.ResultProduct>()
            .firstOrNull { it.product.fromType.isDomination() }

        val searchItemSponsoredProduct: SearchItem.CarouselOfSponsoredProducts? = items
            .filterIsInstance<SearchItem.CarouselOfSponsoredProducts>()
            .firstOrNull()

        val result: Boolean = searchItemResultProduct != null || searchItemSponsoredProduct != null

        if (result) {
            flyerId = when {
                searchItemResultProduct?.product != null -> searchItemResultProduct.product.flyerId
                searchItemSponsoredProduct != null -> searchItemSponsoredProduct.flyer?.id ?: -1
                else -> -1
            }
        }

        return result
    }

    /**
     * The comparison must run before `activeFilters` is overwritten. Otherwise `isFilterUpdate`
     * would always be false.
     */
    private fun updateResults(results: List<SearchItems>, filters: ActiveFilters) {
        val isFilterUpdate = activeFilters != filters
        activeFilters = filters
        productCount = countNonDominationProducts(results)
        hasSponsoredProducts = hasSponsoredProducts(results)
        hasDomination = checkDominationFlyer(results)
        // An empty list is shown as Error, and a non-empty list as Content that carries the
        // filter-change flag.
        viewModelScope.launch(dispatcher) {
            if (results.isEmpty()) {
                resultsState.emit(SearchProductsResults.Error)
            } else {
                resultsState.emit(SearchProductsResults.Content(results, isFilterUpdate))
            }
        }
        // Runs after the counters are updated, so the button check sees the new `productCount` and
        // filters.
        showFiltersButtonIfNeeded()
    }

    /**
     * A failure while the flow runs emits Error and ends the flow without items. A throw while the
     * flow is being created falls back to one empty list, which `updateResults` also turns into
     * Error.
     */
    private suspend fun observeBrandResults(
        searchId: Int,
        searchName: String,
        safePosition: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): Flow<List<SearchItems>> {
        return try {
            productsResultRepositoryByBrand
                .observeSearchResults(
                    searchId,
                    searchName,
                    safePosition,
                    queryParamsFilters
                )
                .catch { emitResultsState(SearchProductsResults.Error) }
        } catch (t: Throwable) {
            flowOf(emptyList())
        }
    }

    /**
     * Same error handling as `observeBrandResults`, but queries the shared-category repository.
     */
    private suspend fun observeCategoryResults(
        searchId: Int,
        searchName: String,
        safePosition: LatLng,
        queryParamsFilters: QueryParamsFilters
    ): Flow<List<SearchItems>> {
        return try {
            productsResultRepository
                .observeSearchResults(
                    searchId,
                    searchName,
                    safePosition,
                    queryParamsFilters
                )
                .catch { emitResultsState(SearchProductsResults.Error) }
        } catch (t: Throwable) {
            flowOf(emptyList())
        }
    }

    /**
     * The Show action is sent only with default filters and at least two non-domination products;
     * for example, 1 product sends nothing and 3 products sends Show.
     */
    private fun showFiltersButtonIfNeeded() {
        if (activeFilters.isDefaultFilters() && productCount >= 2) {
            emitButtonAction(ButtonFiltersAction.Show)
        }
    }

    private fun toggleFavoriteForFlyer(
        listener: FavoriteDataListener,
        flyer: Flyer
    ) {
        // Only S2S gibs go through the S2S toggle. Every other type, including unknown ones, uses
        // the standard toggle.
        when (listener.flyerGib.type) {
            FlyerGibType.S2S -> toggleS2SFavorite(listener, flyer)
            else -> toggleStandardFavorite(listener, flyer)
        }
    }

    private fun toggleStandardFavorite(
        favoriteDataListener: FavoriteDataListener,
        flyer: Flyer
    ) {
        val productId = favoriteDataListener.flyerGib.id
        // A gib without an id is ignored silently, with no error state.
        if (productId.isNullOrEmpty()) return
        val params = ToggleProductParams(
            retailerId = favoriteDataListener.retailerId,
            productId = productId,
            flyerId = flyer.id,
            flyerTitle = flyer.title,
            flyerStartDate = flyer.startDate,
            flyerEndDate = flyer.endDate
        )
        viewModelScope.launch(dispatcher) {
            // On failure the error is logged and FavoriteError is emitted into the same state flow
            // as the results.
            toggleStandardProduct.toggle(params).onFailure {
                Timber.e(it)
                resultsState.emit(SearchProductsResults.FavoriteError)
            }
        }
    }


    private fun toggleS2SFavorite(
        favoriteDataListener: FavoriteDataListener,
        flyer: Flyer
    ) {

        val productId = favoriteDataListener.flyerGib.id
        if (productId.isNullOrEmpty()) return

        val flyerGib = favoriteDataListener.flyerGib

        val flyerGibSettings: FlyerGibSettings? = flyerGib.flyerGibSettings

        // The flyer id and image come from the gib, while the title and dates come from the
        // fetched flyer. Prices are parsed from strings by `tryToGetDouble`, and a missing
        // `flyerGibSettings` leaves every product-detail field null.
        val params = ToggleS2SProductParams(
            productId = productId,
            copySource = flyerGib.flyerPage,
            retailerId = favoriteDataListener.retailerId,
            flyerId = flyerGib.flyerId,
            flyerTitle = flyer.title,
            flyerStartDate = flyer.startDate,
            flyerEndDate = flyer.endDate,
            flyerImageUrl = flyerGib.publicationUrl,
            productImageUrl = flyerGibSettings?.gibCoverImages?.imageUrl,
            productPrice = flyerGibSettings?.originalPrice.tryToGetDouble(),
            productDiscountedPrice = flyerGibSettings?.formattedPrice.tryToGetDouble(),
            productCurrency = flyerGibSettings?.currency,
            productSale = flyerGibSettings?.sale,
            productTitle = flyerGib.title,
            productPricePrefix = flyerGibSettings?.pricePrefix,
            productPriceSuffix = flyerGibSettings?.priceSuffix,
            saved = true
        )

        viewModelScope.launch(dispatcher) {
            val status = toggleS2SProduct.toggle(params)

            // Only the ERROR status is reported to the UI; every other status ends silently.
            if (status == StatusS2SToggle.ERROR) {
                resultsState.emit(SearchProductsResults.FavoriteError)
            }
        }
    }

    private fun trackSearchResultsViewed(exit: ImpressionIdentifier){

        // Tracking is skipped entirely while no result source is set.
        val productResultSource= productResultSourceState.value?: return

        sfTracker.trackEvent(SearchEvent.SearchResultsViewed(
            exit,
            productCount,
            productResultSource.id,
            productResultSource.toResourceType(),
            hasSponsoredProducts
        ))

        // A domination impression is sent only when the last results held domination content,
        // using the stored `flyerId`, which may be -1.
        if (hasDomination)
            sfTracker.trackEvent(SearchEvent.SearchDominationViewed(
                SearchResultsIdf,
                productResultSource.id,
                productResultSource.toResourceType(),
                flyerId))
    }


    private fun emitButtonAction(action: ButtonFiltersAction) {
        viewModelScope.launch(dispatcher) {
            buttonFilterActions.emit(action)
        }
    }

    private fun emitResultsState(results: SearchProductsResults) {
        viewModelScope.launch(dispatcher) {
            resultsState.emit(results)
        }
    }

    /**
     * Emitting a new source retriggers the combined collection, which cancels the running search
     * through `collectLatest`.
     */
    private fun emitProductSource(source: ProductResultSource) {
        viewModelScope.launch(dispatcher) {
            productResultSourceState.emit(source)
        }
    }

    /**
     * Must be called to start searching; nothing is fetched during construction.
     */
    fun loadResults() {
        observeSearchResultsAndFilters()
    }

    fun onFilterButtonClicked() {
        // The session exit is recorded before the click event so the session reflects the filters
        // exit.
        closeSession(SearchFiltersIdf)

        productResultSourceState.value?.let{ source ->
            sfTracker.trackEvent(SearchResultsEvent.FiltersButtonClick(source.id, source.toResourceType()))
        }

        // Carries the current source and filters so the receiver can open the filter screen in its
        // present state.
        val button = SearchItem.FiltersButton(
            resultSource = productResultSourceState.value,
            activeFilters = activeFilters
        )
        emitButtonAction(ButtonFiltersAction.SendFiltersButtonClick(button))
    }

    fun onFavoriteTap(
        favoriteListener: FavoriteDataListener
    ) {
        viewModelScope.launch(dispatcher) {
            // The full flyer is fetched by the gib's flyer id because both toggle paths need its
            // title and dates. A fetch failure emits FavoriteError and logs the error.
            apiOrchestration.flyerServiceDao.getFlyer(favoriteListener.flyerGib.flyerId)
                .map { it.toFlyer() }
                .onSuccess { flyer ->
                    toggleFavoriteForFlyer(favoriteListener, flyer)
                }.onFailure {
                    resultsState.emit(SearchProductsResults.FavoriteError)
                    Timber.e(it)
                }
        }
    }

    fun onBackClicked(){
        closeSession(CloseIdf)
        trackSearchResultsViewed(CloseIdf)
    }

    fun onClickResult(){
        closeSession(SearchResultOpenIdf)
        trackSearchResultsViewed(SearchResultOpenIdf)
    }

    /**
     * The old session is closed and tracked with the old counters before Loading and the new
     * source are emitted.
     */
    fun onClickSuggestion(productResultSource: ProductResultSource){
        closeSession(SuggestionIdf)
        trackSearchResultsViewed(SuggestionIdf)
        emitResultsState(SearchProductsResults.Loading)
        emitProductSource(productResultSource)
    }

    fun onItemOptionSelected(){
        closeSession(CloseIdf)
        trackSearchResultsViewed(CloseIdf)
    }

    fun onDominationShowAllClicked(){
        closeSession(SearchResultOpenIdf)
        trackSearchResultsViewed(SearchResultOpenIdf)
    }

    fun onResume() {
        // The city is set only for a known location type; a null position or an UNKNOWN type
        // leaves the session unchanged.
        getPosition()?.takeIf { it.getLocationType() != LocationType.UNKNOWN }?.apply {
            session.setCity(rGeocodedString)
        }
    }

    /**
     * Reports the current `productCount`, so the value depends on which results arrived last.
     */
    private fun closeSession(sessionExit: ImpressionIdentifier) {
        session.apply {
            setNumberProductsShown(productCount)
            updateExitMethod(sessionExit)
        }
    }

    private fun observeSearchResultsAndFilters() {
        // Each call launches a new collector and replaces `job`; `retry` cancels the previous one
        // first so that two collectors do not run at once.
        job = viewModelScope.launch(dispatcher) {
            runCatching {
                productResultSourceState
                    .combine(activeFiltersFlow) { source, filters -> Pair(source, filters) }
                    .collectLatest { (source, filters) ->

                        val countOfActiveFilters = filters.getCountOfActiveFilters()
                        // The filter count is sent before the resource id is checked, so the badge
                        // updates even when the search is rejected.
                        emitButtonAction(ButtonFiltersAction.UpdateActiveFilters(countOfActiveFilters))

                        // A null source gives id -1 and an empty name, which the check below
                        // rejects.
                        val resourceId = source?.id ?: -1
                        val resourceName = source?.name.orEmpty()

                        session.setSuggestionPayload(
                            resourceId,
                            resourceName,
                            source?.toResourceType()
                        )
                        // Reset before loading, so a session closed while results are pending
                        // reports 0 products.
                        productCount = 0
                        // Ids of 0 or below end this pair with Error. The filters are still stored
                        // so a later filter comparison starts from them.
                        if (resourceId <= 0) {
                            activeFilters = filters
                            Timber.e("Resource id $resourceId not valid")
                            emitResultsState(SearchProductsResults.Error)
                            return@collectLatest
                        }

                        // Every list emitted by the repository flow updates the state until a new
                        // source or filter pair cancels this collection.
                        observeResults(resourceId, resourceName, filters).collect { results ->
                            updateResults(results, filters)
                        }
                    }
            }.onFailure {
                // Cancellation from `retry` or `collectLatest` is rethrown so it is not shown as
                // an Error state.
                if (it is CancellationException) throw it
                Timber.e(it)
                resultsState.emit(SearchProductsResults.Error)
            }
        }
    }

    private suspend fun observeResults(
        searchId: Int,
        searchName: String,
        filters: ActiveFilters
    ): Flow<List<SearchItems>> {
        // Loading is emitted directly on each new search before any results arrive.
        resultsState.emit(SearchProductsResults.Loading)
        // With no position, one empty list is returned, which `updateResults` turns into Error.
        val safePosition = getPosition()?.latLng ?: return flowOf(emptyList())
        val queryParamsFilters = filters.queryParamsFilters
        // The repository is chosen from the current state value, not from a parameter. A source of
        // any other type yields one empty list.
        return when (productResultSourceState.value) {
            is ProductResultSource.FromSharedCategory -> {
                observeCategoryResults(searchId, searchName, safePosition, queryParamsFilters)
            }

            is ProductResultSource.FromSharedBrand -> {
                observeBrandResults(searchId, searchName, safePosition, queryParamsFilters)
            }

            else -> {
                flowOf(emptyList())
            }
        }
    }

    private fun observeClearButtonClicked() {
        viewModelScope.launch(dispatcher) {
            runCatching {
                // Only an empty search text counts as a clear. The session is closed and tracked
                // before the activity is told to clear the search.
                clearButtonFlow
                    .filter { it.isEmpty() }
                    .collect {
                        closeSession(ClearSearchBoxIdf)
                        trackSearchResultsViewed(ClearSearchBoxIdf)
                        setActivityAction(SearchActivityAction.CLEAR_SEARCH)
                    }
            }.onFailure { Timber.w(it) }
        }
    }

    fun retry() {
        // Launched without `dispatcher`, so it runs on viewModelScope's default main dispatcher.
        // Cancelling `job` first ensures the restarted collection is the only one running.
        viewModelScope.launch {
            job?.cancel()
            observeSearchResultsAndFilters()
        }
    }

    /**
     * States the results screen renders. FavoriteError shares this flow, so it replaces the
     * current Content value in `searchProductResults`.
     */
    sealed class SearchProductsResults {
        object Loading : SearchProductsResults()
        /**
         * `isFilterUpdate` is true when the active filters differ from those of the previous
         * result update.
         */
        data class Content(val resources: List<SearchItems>, val isFilterUpdate: Boolean) : SearchProductsResults()
        object Error : SearchProductsResults()
        object FavoriteError : SearchProductsResults()
    }

    /**
     * One-off actions for the filters button: show it, forward a click with its state, or update
     * the active-filter count.
     */
    sealed class ButtonFiltersAction {
        object Show : ButtonFiltersAction()
        data class SendFiltersButtonClick(val filtersButton: SearchItem.FiltersButton) : ButtonFiltersAction()
        data class UpdateActiveFilters(val count: Int) : ButtonFiltersAction()
    }

    /**
     * Session lifecycle calls are forwarded unchanged to the `SessionEventListenerImpl` built on
     * the same session.
     */
    override fun start(origin: ImpressionIdentifier) {
        sessionEventListener.start(origin)
    }

    override fun stop() {
        sessionEventListener.stop()
    }

    override fun back() {
        sessionEventListener.back()
    }
}
