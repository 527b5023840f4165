/*
 * Drives an autocomplete search screen. It turns a stream of typed text into either a list of init
 * items (recent searches and similar) or search engine results, and publishes each screen state
 * through a StateFlow. It also publishes a regex of the last successfully searched query through a
 * replaying shared flow. Mutable fields (searchStatus, currentQuery, initItems, resultItems) are
 * shared by the flow collectors, the click handlers and tracking, and they decide what retry does
 * and what analytics report. Clicks are tracked first and then dispatched to handlers that save a
 * recent search and track the selection, clear history, or rebuild results with an expanded
 * section.
 */
package it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.search.SearchEvent
import com.melretec.sftracker.dvc.search.SearchResultType
import com.melretec.sftracker.dvc.search.SearchSession
import com.melretec.sftracker.dvc.search.SearchStatus
import com.melretec.sftracker.dvc.session.identifiers.ClearSearchBoxIdf
import com.melretec.sftracker.dvc.session.identifiers.ClickIdf
import com.melretec.sftracker.dvc.session.identifiers.CloseIdf

import it.jalvatia.android.R
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.data.model.sharedcategory.SharedCategory
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.search.activity.SearchActivityAction
import it.jalvatia.android.ui.search.engine.SearchEngineData
import it.jalvatia.android.ui.search.engine.SearchEngineRepository
import it.jalvatia.android.ui.search.engine.SearchEngineRepositoryImpl
import it.jalvatia.android.ui.search.repository.SearchInitItemsRepository
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItemType
import it.jalvatia.android.ui.search.repository.SearchItems
import it.jalvatia.android.utils.bus.NetworkConnectionEventBus
import it.jalvatia.android.utils.featuretoggle.handleCopyFeatureTagging
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.isOnline
import it.jalvatia.android.utils.search.toSearchQueryRegex
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The constructor defaults bind location, country code, connectivity, network events and the IO
 * dispatcher to app-wide sources. Each one can be replaced by passing another argument. Three
 * collectors consume the flows: queryTextFlow feeds observeQuery, clearButtonClickedFlow feeds
 * observeClearButtonClicked, and observeConnectionStatus feeds observeConnection.
 */
class SearchAutocompleteViewModel(
    private val sfTracker: SFTracker,
    private val searchSession: SearchSession,
    private val queryTextFlow: Flow<String>,
    private val clearButtonClickedFlow: Flow<String>, // момент нажатия кнопки очистки
    private val featureTaggingHandler: FeatureTaggingHandler,
    private val setActivityAction: (SearchActivityAction) -> Unit, // вызвать нужное действие в активити
    private val searchInitItemsRepository: SearchInitItemsRepository,
    private val observeConnectionStatus: Flow<Boolean> = NetworkConnectionEventBus.observeNetworkConnectionBus,
    private val searchEngineRepository: SearchEngineRepository = SearchEngineRepositoryImpl(featureTaggingHandler),
    private val getCurrentLocation: () -> IDCLocation = { PositionCore.getCurrentIdcLocation() }, // позиция
    private val countryCode: () -> String? = { getCountryManager().countryCodeForCurrentCountry }, // код страны
    private val isConnected: () -> Boolean = { isOnline() }, // подключение к сети
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(),
    SessionEventListener {

    // back, start and stop of SessionEventListener are forwarded to this instance, which works on
    // the same searchSession as the rest of the class.
    private val sessionEventListener: SessionEventListenerImpl = SessionEventListenerImpl(searchSession)

    // статус аутокомплита
    private val mutableStatusFlow = MutableStateFlow<StatusAutocompleteSearchView>(
        StatusAutocompleteSearchView.Loading
    )
    // Starts as Loading, so a collector sees a loading screen before any data arrives. As a
    // StateFlow it keeps only the latest value, so a slow collector can skip intermediate
    // statuses.
    private val statusFlow: StateFlow<StatusAutocompleteSearchView> = mutableStatusFlow.asStateFlow()

    // регулярное выражение введенной строки в строку поиска
    private val mutableQueryRegexFlow = MutableSharedFlow<Regex>(replay = 1)
    // replay = 1 gives each new collector of queryFlow the last regex. distinctUntilChanged drops
    // a value equal to the previous one.
    private val queryRegexFlow: Flow<Regex> = mutableQueryRegexFlow.asSharedFlow().distinctUntilChanged()

    // корутина для загрузки списка recent init search
    private var searchJob: Job? = null

    // список initItems(recent searches и др. список, видимый при пустой строке поиска)
    @VisibleForTesting
    internal var initItems: List<SearchItems> = emptyList()

    // результаты поиска
    private var resultItems: List<SearchItems> = emptyList()

    // в каком состоянии находится поиск
    @VisibleForTesting
    internal var searchStatus = SearchStatus.STATUS_INIT

    // последняя введенная строка в строку поиска
    @VisibleForTesting
    internal var currentQuery: String? = null

    // Runs when the view model is created. Init items start loading first, so the screen leaves
    // Loading as soon as they arrive. Then the three collectors start, a page impression is
    // tracked, and the session gets the city of the current location.
    init {
        loadInitItems()
        observeQuery()
        observeClearButtonClicked()
        observeConnection()
        sfTracker.trackEvent(SearchEvent.PageImpression)
        searchSession.setCity(getCurrentLocation().rGeocodedString)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the init-items collection explicitly. All other coroutines end when viewModelScope
        // is cancelled by the framework.
        searchJob?.cancel()
    }

    // Delegates to the shared session listener, as start and stop do.
    override fun back() {
        sessionEventListener.back()
    }

    // функция, вызывающая при нажатии на кнопку "назад"
    fun onBackClicked() = trackSearchViewed(CloseIdf)

    override fun start(origin: ImpressionIdentifier) = sessionEventListener.start(origin)

    override fun stop() = sessionEventListener.stop()

    // Tracking runs before dispatch, so the SearchViewed event carries the query and status from
    // before the click. Item types not listed in the when block are only tracked, if
    // trackItemClick covers them.
    fun onClickSearchItem(searchItem: SearchItems) {
        trackItemClick(searchItem)
        when (searchItem) {
            is SearchItem.Header -> deleteAllRecentSearches()
            is SearchItem.RecentSearchedItem -> handleRecentSearchClick()
            is SearchItem.RecommendedRetailerItem -> handleSuggestedRetailerClick()
            is SearchItem.SharedCategoryItem -> handleCategoryItemClick()
            is SearchItem.SuggestedBrandItem -> handleSuggestedBrandClick()
            is SearchItem.AutocompleteShowMoreRetailers -> handleShowMoreRetailersClick(searchItem)
            is SearchItem.AutocompleteShowMoreBrands -> handleShowMoreBrandsClick(searchItem)
            is SearchItem.AutocompleteRetailer -> handleRetailerClick(searchItem)
            is SearchItem.AutocompleteBrand -> handleBrandClick(searchItem)
            is SearchItem.AutocompleteProduct -> handleProductClick(searchItem)
            is SearchItem.ResultProduct -> handleSponsoredProductClick()
            is SearchItem.ShowAllSponsoredProducts -> handleSponsoredShowAllClick()
            else -> Unit
        }
    }

    // нажатие на recent search
    private fun handleRecentSearchClick() {
        // Handlers of this kind only tell the search session how the screen was left. They do not
        // save anything or change the status.
        searchSession.exitRecentSearch()
    }

    // нажатие на категорию
    private fun handleCategoryItemClick() {
        searchSession.exitCategory()
    }

    // нажатие на рекомендованного ритейлера
    private fun handleSuggestedRetailerClick() {
        searchSession.exitSuggestedRetailer()
    }

    // нажатие на предложенный бренд
    private fun handleSuggestedBrandClick() {
        searchSession.exitSuggestedBrand()
    }

    // нажатие на sponsored продукт
    private fun handleSponsoredProductClick() {
        searchSession.exitSearchSponsoredInitProduct()
    }

    // нажатие на show all sponsored продукты
    private fun handleSponsoredShowAllClick() {
        searchSession.exitSearchSponsoredShowAll()
    }

    // нажатие на retailer
    private fun handleRetailerClick(searchRetailer: SearchItem.AutocompleteRetailer) {
        // The recent search is saved only when a country code is available, and the save runs in
        // its own coroutine. Because of that, the selection is tracked and the session exited
        // without waiting for the save, and even when no country code exists.
        searchRetailer.retailer.let { retailer ->
            countryCode()?.let { countryCode ->
                viewModelScope.launch {
                    searchInitItemsRepository.saveSearch(
                        RecentSearch(
                            retailer.name,
                            retailer.id,
                            retailer.slug,
                            RecentSearchType.RETAILER,
                            countryCode
                        )
                    )
                }
            }
            handleRetailerSelected(retailer)
        }
    }

    // Retailers exit through exitRetailer. Brands and categories exit through exitSearchResults.
    private fun handleRetailerSelected(retailer: Retailer) {
        sfTracker.trackEvent(
            SearchEvent.ResultSelected(
                retailer.id,
                retailer.name,
                SearchResultType.RETAILER
            )
        )
        searchSession.exitRetailer()
    }

    // нажатие на brand
    private fun handleBrandClick(searchBrand: SearchItem.AutocompleteBrand) {
        // Same path as the retailer click, but saved as RecentSearchType.BRAND.
        searchBrand.sharedBrand.let { sharedBrand ->
            countryCode()?.let { countryCode ->
                viewModelScope.launch {
                    searchInitItemsRepository.saveSearch(
                        RecentSearch(
                            sharedBrand.name,
                            sharedBrand.id,
                            sharedBrand.slug,
                            RecentSearchType.BRAND,
                            countryCode
                        )
                    )
                }
            }
            handleBrandSelected(sharedBrand)
        }
    }

    private fun handleBrandSelected(sharedBrand: SharedBrand) {
        sfTracker.trackEvent(
            SearchEvent.ResultSelected(
                sharedBrand.id,
                sharedBrand.name,
                SearchResultType.SHARED_BRAND
            )
        )
        searchSession.exitSearchResults()
    }

    // нажатие на product
    private fun handleProductClick(searchProduct: SearchItem.AutocompleteProduct) {
        // Same path as the retailer click, but the product's shared category is saved as
        // RecentSearchType.PRODUCT.
        searchProduct.sharedCategory.let { sharedCategory ->
            countryCode()?.let { countryCode ->
                viewModelScope.launch {
                    searchInitItemsRepository.saveSearch(
                        RecentSearch(
                            sharedCategory.name,
                            sharedCategory.id,
                            sharedCategory.slug,
                            RecentSearchType.PRODUCT,
                            countryCode
                        )
                    )
                }
            }
            handleCategorySelected(sharedCategory)
        }
    }

    private fun handleCategorySelected(sharedCategory: SharedCategory) {
        sfTracker.trackEvent(
            SearchEvent.ResultSelected(
                sharedCategory.id,
                sharedCategory.name,
                SearchResultType.SHARED_CATEGORY
            )
        )
        searchSession.exitSearchResults()
    }

    // нажатие на show all ritailers
    private fun handleShowMoreRetailersClick(
        searchFooter: SearchItem.AutocompleteShowMoreRetailers
    ) {
        // Expands the retailer section while keeping the brand section as it is now shown.
        // Example: resultItems holds brand rows plus one AutocompleteShowMoreBrands footer. Then
        // brands become that footer's brands list and stay collapsed (true). Without a footer, the
        // visible AutocompleteBrand rows are passed and the collapsed flag is false.
        val showMoreBrandsList =
            resultItems.filterIsInstance<SearchItem.AutocompleteShowMoreBrands>()

        val brandItems = if (showMoreBrandsList.isNotEmpty()) {
            showMoreBrandsList[0].brands
        } else {
            resultItems.filterIsInstance<SearchItem.AutocompleteBrand>()
        }

        val productItems = resultItems.filterIsInstance<SearchItem.AutocompleteProduct>()
        val showMoreCollapsed = showMoreBrandsList.isNotEmpty()
        fetchSearchEngineData(
            retailers = searchFooter.retailers,
            brands = brandItems,
            products = productItems,
            showMoreRetailersCollapsed = false,
            showMoreBrandsCollapsed = showMoreCollapsed
        )
    }

    // нажатие на show all brands
    private fun handleShowMoreBrandsClick(
        searchFooter: SearchItem.AutocompleteShowMoreBrands
    ) {
        // Mirror of handleShowMoreRetailersClick. The brand section is expanded, and the retailer
        // section keeps its collapsed footer or its visible rows.
        val showMoreRetailersList =
            resultItems.filterIsInstance<SearchItem.AutocompleteShowMoreRetailers>()

        val retailerItems = if (showMoreRetailersList.isNotEmpty()) {
            showMoreRetailersList[0].retailers
        } else {
            resultItems.filterIsInstance<SearchItem.AutocompleteRetailer>()
        }

        val productItems = resultItems.filterIsInstance<SearchItem.AutocompleteProduct>()
        val showMoreCollapsed = showMoreRetailersList.isNotEmpty()
        fetchSearchEngineData(
            retailers = retailerItems,
            brands = searchFooter.brands,
            products = productItems,
            showMoreRetailersCollapsed = showMoreCollapsed,
            showMoreBrandsCollapsed = false
        )
    }

    // трекинг нажатия на элементы
    private fun trackItemClick(
        searchItem: SearchItems
    ) {
        // Only selectable result or suggestion types produce a ClickIdf event. Headers and
        // show-more footers fall to the else branch and are not tracked here.
        when (searchItem.type) {
            SearchItemType.RECENT_SEARCHES_RETAILER,
            SearchItemType.RECENT_SEARCHES_PRODUCT,
            SearchItemType.RECENT_SEARCHES_BRAND,
            SearchItemType.AUTOCOMPLETE_PRODUCT,
            SearchItemType.AUTOCOMPLETE_RETAILER,
            SearchItemType.AUTOCOMPLETE_BRAND,
            SearchItemType.RECOMMENDED_RETAILERS,
            SearchItemType.SHARED_CATEGORY,
            SearchItemType.SUGGESTED_BRAND,
            SearchItemType.RESULT_PRODUCT,
            SearchItemType.SHOW_ALL_SPONSORED_PRODUCTS -> {
                // The label comes from getItemSlug and the id from getItemId, so both can be null
                // for types those helpers don't map.
                trackSearchViewed(
                    identifier = ClickIdf,
                    suggestionLabel = getItemSlug(searchItem),
                    suggestionType = searchItem.type.label,
                    suggestionId = getItemId(searchItem)
                )
            }
            else -> {
                /* no tracking */
            }
        }
    }

    // Recent searches report their recentSearchId. ResultProduct and ShowAllSponsoredProducts get
    // null.
    private fun getItemId(searchItem: SearchItems) = when (searchItem) {
        is SearchItem.RecentSearchedItem -> searchItem.recentSearches.recentSearchId
        is SearchItem.AutocompleteProduct -> searchItem.sharedCategory.id
        is SearchItem.AutocompleteRetailer -> searchItem.retailer.id
        is SearchItem.RecommendedRetailerItem -> searchItem.retailer.id
        is SearchItem.SharedCategoryItem -> searchItem.sharedCategory.id
        is SearchItem.SuggestedBrandItem -> searchItem.sharedBrand.id
        is SearchItem.AutocompleteBrand -> searchItem.sharedBrand.id
        else -> null
    }

    // The slug is sent as the suggestion label. ResultProduct gets an empty label instead of null.
    private fun getItemSlug(searchItem: SearchItems) = when (searchItem) {
        is SearchItem.RecentSearchedItem -> searchItem.recentSearches.slug
        is SearchItem.AutocompleteProduct -> searchItem.sharedCategory.slug
        is SearchItem.AutocompleteRetailer -> searchItem.retailer.slug
        is SearchItem.AutocompleteBrand -> searchItem.sharedBrand.slug
        is SearchItem.RecommendedRetailerItem -> searchItem.retailer.slug
        is SearchItem.SharedCategoryItem -> searchItem.sharedCategory.slug
        is SearchItem.SuggestedBrandItem -> searchItem.sharedBrand.slug
        is SearchItem.ResultProduct -> ""
        else -> null
    }

    // обновление введенного текста
    @VisibleForTesting
    internal fun updateSearchedText(input: String?) {
        // пришел не null текст
        input ?: return
        // Called for every text change before the debounce. So currentQuery and the session text
        // always hold the latest input, even when no search runs for it.
        currentQuery = input
        searchSession.setSearchedText(input)
    }

    // The session exit is recorded before the close is tracked.
    fun onItemOptionSelected() {
        searchSession.exitBack()
        trackSearchViewed(CloseIdf)
    }

    // Deletion runs in a coroutine. The session is marked as cleared right away, without waiting
    // for it.
    private fun deleteAllRecentSearches() {
        viewModelScope.launch {
            searchInitItemsRepository.deleteAll()
        }
        searchSession.setClearRecentSearch()
    }

    // показ recent search и др. возможных элементов
    @VisibleForTesting
    internal fun showInitItems(initSearchItems: List<SearchItems>) {
        // An empty init list is treated as a failure. When online it shows GenericError, and when
        // offline it shows ConnectionError. Either way postStatus sets STATUS_EMPTY_STATE, so a
        // later connection event can retry. A non-empty list is emitted as Init, and emitStatus
        // then stores it as initItems.
        if (initSearchItems.isEmpty()) {
            if (isConnected.invoke()) {
                postStatus(StatusAutocompleteSearchView.GenericError)
            } else {
                postStatus(StatusAutocompleteSearchView.ConnectionError)
            }
        } else {
            // обновляем список initItems
            searchStatus = SearchStatus.STATUS_INIT
            emitStatus(
                StatusAutocompleteSearchView.Init(
                    initSearchItems
                )
            )
        }
    }

    // показ результатов поиска
    private fun showResults(searchEngineData: SearchEngineData) {
        // resultItems are kept so the show-more handlers can rebuild the other sections. The
        // session receives the retailer count of this result.
        setResultItems(searchEngineData.resources)
        emitStatus(StatusAutocompleteSearchView.Content(searchEngineData.resources))
        searchStatus = SearchStatus.STATUS_RESULTS
        searchSession.setNumberRetailers(searchEngineData.retailerSize)
    }

    @VisibleForTesting
    internal fun resetRetailerCount() {
        // Zero is sent whenever no results are shown, whether for no results or for the init list.
        searchSession.setNumberRetailers(0)
    }

    // показ пустого контента (No Results)
    private fun showNoResults() {
        // The NoResults list is an EmptyState row followed by the current initItems.
        emitStatus(StatusAutocompleteSearchView.NoResults(buildNoResultsItems()))
        searchStatus = SearchStatus.STATUS_NO_RESULTS
        resetRetailerCount()
    }

    // показ ошибки (проблемы с сервером, соединением)
    @VisibleForTesting
    internal fun postStatus(postedStatus: StatusAutocompleteSearchView) {
        // The activity action is set before the status is emitted. Every posted status, whatever
        // its kind, leaves searchStatus at STATUS_EMPTY_STATE, which shouldRetry checks.
        when (postedStatus) {
            StatusAutocompleteSearchView.ConnectionError -> {
                setActivityAction(
                    SearchActivityAction.HIDE_KEYBOARD_AND_DISABLE_SEARCH
                )
            }
            StatusAutocompleteSearchView.GenericError -> {
                setActivityAction(
                    SearchActivityAction.HIDE_KEYBOARD
                )
            }
            else -> { /* no action to be taken in other cases */
            }
        }

        emitStatus(postedStatus)

        // выставляем состояние пустого запроса
        searchStatus = SearchStatus.STATUS_EMPTY_STATE
    }

    // проверка на наличие спонсорских продуктов
    private fun hasSponsoredItems(items: List<SearchItems>) =
        items.any { it is SearchItem.ResultProduct && it.product.isPremium } ||
            items.any { it is SearchItem.CarouselOfSponsoredProducts }

    // Sponsorship is read from initItems only. It is true if they contain a premium ResultProduct
    // or any CarouselOfSponsoredProducts. The shown search results are not consulted.
    private fun trackSearchViewed(
        identifier: ImpressionIdentifier,
        suggestionLabel: String? = null,
        suggestionType: String? = null,
        suggestionId: Int? = null
    ) {
        val hasSponsoredItems = hasSponsoredItems(initItems)
        // This is null while neither results nor no-results are showing, so isEmpty is then
        // reported as unknown.
        val isResultEmpty = getNoResultsState()
        sfTracker.trackEvent(
            SearchEvent.SearchViewed(
                exit = identifier,
                searchedText = currentQuery,
                suggestionLabel = suggestionLabel,
                suggestionType = suggestionType,
                suggestionId = suggestionId,
                isEmpty = isResultEmpty,
                hasProductSponsorship = hasSponsoredItems
            )
        )
    }

    @VisibleForTesting
    @JvmName("copyInitItems")
    internal fun setInitItems(currentResults: List<SearchItems>) {
        // The JVM name keeps this function apart from the generated setter of initItems, which
        // takes the same parameter type. toList stores a new list, so later changes to the
        // caller's list do not show up here.
        initItems = currentResults.toList()
    }

    private fun setResultItems(currentResults: List<SearchItems>) {
        resultItems = currentResults.toList()
    }

    // поиск по введенному запросу
    @VisibleForTesting
    internal fun runSearch(query: String) {
        // Loading is emitted at once, before the request starts.
        emitStatus(StatusAutocompleteSearchView.Loading)

        viewModelScope.launch {
            try {
                // The regex is emitted only after a successful search, so queryFlow keeps the
                // previous regex when the request fails.
                val searchEngineData = searchEngineRepository.search(query)
                emitQueryRegex(query.toSearchQueryRegex())
                if (searchEngineData.resources.isEmpty()) {
                    showNoResults()
                } else {
                    showResults(searchEngineData)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Timber.e(t)
                postStatus(StatusAutocompleteSearchView.GenericError)
            }
        }
    }

    // Cancelling the previous job keeps at most one collection of init items alive. flowOn moves
    // the repository work to dispatcher, while collect stays on viewModelScope.
    private fun loadInitItems() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            emitStatus(StatusAutocompleteSearchView.Loading)
            try {
                searchInitItemsRepository
                    .getInitSearchItemsList(getCurrentLocation().latLng)
                    .flowOn(dispatcher)
                    .collect {
                        // A null or empty query means the user sees the init list, so each new
                        // emission replaces it. Otherwise the items are only cached. If NoResults
                        // is showing, it is rebuilt so its appended init items stay current.
                        if (currentQuery.isNullOrEmpty()) {
                            showInitItems(it)
                        } else {
                            setInitItems(it)
                            if (getNoResultsState() == true) {
                                emitStatus(StatusAutocompleteSearchView.NoResults(buildNoResultsItems()))
                            }
                        }
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Non-cancellation errors are logged as warnings and shown as GenericError.
                Timber.w(t)
                postStatus(StatusAutocompleteSearchView.GenericError)
            }
        }
    }

    @VisibleForTesting
    internal fun buildNoResultsItems(): List<SearchItems> {
        // A null query is shown as an empty string. The second label is chosen by feature tagging
        // between the two string resources.
        return listOf(
            SearchItem.EmptyState(
                query = currentQuery ?: "",
                firstLabel = R.string.search_autocomplete_empty_state_no_results,
                secondLabel = handleCopyFeatureTagging(
                    contentVariantAResId = R.string.search_autocomplete_empty_state_no_results_submessage,
                    contentVariantBResId = R.string.search_autocomplete_empty_state_no_results_submessage_without_products,
                    featureToggleHandler = featureTaggingHandler
                )
            )
        ).plus(initItems)
    }

    // Unlike runSearch, this emits no Loading status and no error status. On failure the current
    // content stays and the error is only logged.
    private fun fetchSearchEngineData(
        retailers: List<SearchItems>,
        brands: List<SearchItems>,
        products: List<SearchItems>,
        showMoreRetailersCollapsed: Boolean,
        showMoreBrandsCollapsed: Boolean
    ) {
        viewModelScope.launch {
            try {
                val searchEngineData = searchEngineRepository.fetchSearchEngineData(
                    retailers = retailers,
                    brands = brands,
                    products = products,
                    showMoreRetailersCollapsed = showMoreRetailersCollapsed,
                    showMoreBrandsCollapsed = showMoreBrandsCollapsed
                )
                showResults(searchEngineData)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    private fun observeQuery() {
        // Runs on dispatcher. onEach records every keystroke, and the debounce passes a text only
        // after 450 ms without a newer one. Example: "s", "sh" and "sho" typed quickly update
        // currentQuery three times, but only "sho" reaches collect. catch logs upstream errors and
        // lets the flow complete.
        viewModelScope.launch(dispatcher) {
            try {
                queryTextFlow.onEach {
                    // сохраняем последний введенный запрос
                    updateSearchedText(it)
                }.debounce(
                    timeoutMillis = DELAY_SEARCH_IN_MILLISECONDS
                ).catch {
                    Timber.e(it)
                }.collect { query ->
                    if (query.isNotEmpty() && isValidQuery(query)) {
                        runSearch(query)
                    } else {
                        searchStatus = SearchStatus.STATUS_INIT
                        // возвращаемся к начальному состоянию
                        emitStatus(StatusAutocompleteSearchView.Init(initItems))
                        // The init list is shown with the cached initItems, and the retailer count
                        // drops to 0.
                        resetRetailerCount()
                    }
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    @VisibleForTesting
    internal fun getNoResultsState(): Boolean? {
        // Only results and no-results map to a Boolean. The init and empty states give null, which
        // tracking reports as unknown.
        return when (searchStatus) {
            SearchStatus.STATUS_NO_RESULTS -> true
            SearchStatus.STATUS_RESULTS -> false
            else -> null
        }
    }

    @VisibleForTesting
    internal fun isValidQuery(query: String): Boolean {
        // Only length counts. Example: " a" has length 2 and is valid.
        return query.length >= MIN_CHARACTERS_SEARCH
    }

    private fun emitQueryRegex(regex: Regex) {
        // emit can suspend, so it runs in its own coroutine and the caller does not wait.
        viewModelScope.launch {
            mutableQueryRegexFlow.emit(regex)
        }
    }

    @VisibleForTesting
    internal fun emitStatus(status: StatusAutocompleteSearchView) {
        // viewModelScope runs on the main thread. A call made there emits right away, while a call
        // from the IO collectors is posted to the main thread. Callers set searchStatus right
        // after this call, so from IO the field can change before the flow shows the matching
        // status.
        viewModelScope.launch {
            mutableStatusFlow.emit(status)
            if (status is StatusAutocompleteSearchView.Init) {
                // Storing the Init list here means NoResults and retrySearch always use the last
                // list shown as init.
                setInitItems(status.listOfInitItems)
            }
        }
    }

    @VisibleForTesting
    internal fun shouldRetry(isConnected: Boolean): Boolean {
        // Example: going offline posts ConnectionError and sets STATUS_EMPTY_STATE. The next true
        // event then returns true. While results are showing, a true event returns false and
        // nothing reloads.
        return isConnected && searchStatus == SearchStatus.STATUS_EMPTY_STATE
    }

    private fun observeClearButtonClicked() {
        // Empty strings are dropped. Each remaining value is tracked with the current query and
        // status, and then the activity is asked to clear the search box.
        viewModelScope.launch(dispatcher) {
            try {
                clearButtonClickedFlow.filter {
                    it.isNotEmpty()
                }.collect {
                    trackSearchViewed(ClearSearchBoxIdf)
                    setActivityAction(SearchActivityAction.CLEAR_SEARCH)
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    private fun observeConnection() {
        // Every false value posts ConnectionError, even over shown results. The search is
        // re-enabled only after a retry has started.
        viewModelScope.launch(dispatcher) {
            try {
                observeConnectionStatus.collect { isConnected ->
                    if (shouldRetry(isConnected)) {
                        retrySearch()
                        setActivityAction(SearchActivityAction.ENABLE_SEARCH)
                    } else if (!isConnected) {
                        postStatus(StatusAutocompleteSearchView.ConnectionError)
                    }
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    fun retrySearch() {
        // Branches are checked in order. Example: currentQuery "a" with empty initItems skips the
        // search, because length 1 is below 2, and reloads init items. The same query with cached
        // initItems shows them again.
        when {
            // Попытаться продолжить выбор результатов
            isValidQuery(currentQuery.orEmpty()) -> runSearch(currentQuery.orEmpty())
            // Попытаться продолжить загрузку элементов на изначальном этапе
            initItems.isEmpty() -> loadInitItems()
            // Показать ранее загруженные элементы восстановления
            else -> showInitItems(initItems)
        }
    }

    // Public view of the last searched query as a regex, replayed to new collectors.
    val queryFlow: Flow<Regex>
        get() = queryRegexFlow

    // Public read-only view of the screen status. It starts with Loading.
    val statusViewFlow: StateFlow<StatusAutocompleteSearchView>
        get() = statusFlow

    // Shared by observeQuery (debounce delay) and isValidQuery (minimum length).
    companion object {
        // задержка введенной строки при вводе строки поиска
        @VisibleForTesting
        const val DELAY_SEARCH_IN_MILLISECONDS: Long = 450L

        // минимум вводимых символов перед запросом
        @VisibleForTesting
        const val MIN_CHARACTERS_SEARCH: Int = 2
    }
}
