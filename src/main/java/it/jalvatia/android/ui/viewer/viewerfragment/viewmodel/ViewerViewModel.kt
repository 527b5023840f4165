/*
 * Drives a flyer viewer screen. loadViewer collects the viewer flow, maps each load result to a
 * UiState that also stores the page list and shared viewer state, emits it to the view and then
 * acts on it in handle. The view reports page changes through onViewerStatusUpdated, which
 * classifies the entry at the new index as insert, adv, flyer page or cross-sell, then updates the
 * status callback, tracks the change and pushes UI events. The bottom banner goes from Hidden to
 * Loaded when content arrives, and to Visible once the ad listener reports a load and, for retail
 * media, once showBottomAdvRetailerMediaIfNeeded has run. flyerPages, viewerState and currentPage
 * are shared by the page, tap and share handlers, so their page lookups need a Content result to
 * have arrived first.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import android.view.MenuItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.melretec.core.sftracker.UtmMedium
import com.melretec.sftracker.dvc.utils.ext.toMillisecond
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.sftracker.SessionTracker
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.drawer.push.model.PushRepository
import it.jalvatia.android.ui.drawer.push.model.PushRepositoryImpl
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreUseCase
import it.jalvatia.android.ui.viewer.admob.AdType
import it.jalvatia.android.ui.viewer.admob.BannerState
import it.jalvatia.android.ui.viewer.admob.model.AdvDfpBannerConfig
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaConfig
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaIsEnabledUseCase
import it.jalvatia.android.ui.viewer.shared.action.ViewerActivityAction
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.ui.viewer.shared.status.isLanding
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.controller.DiscoveryController
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventHandler
import it.jalvatia.android.ui.viewer.viewerfragment.shared.ViewerFragmentSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.CategoryProvider
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.DoubleTapZoomUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.GetNextFlyerUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.NextBrochureButtonVisibility
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.OpenProductDetailUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ShouldShowTooltipUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerLoadState
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerUseCases
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * updateCurrentStatus is the only way this class changes the viewer status, since it holds no
 * status field of its own. The current status comes back in only as previousStatus in
 * onViewerStatusUpdated.
 */
class ViewerViewModel(
    private val viewerUseCases: ViewerUseCases,
    private val viewerEventHandler: ViewerEventHandler,
    private val sessionLifecycle: SessionTracker,
    private val pushFlyerId: Long?,
    private val pushRepository: PushRepository = PushRepositoryImpl(),
    private val updateCurrentStatus: (status: ViewerStatus) -> Unit,
    private val viewerSharedViewModel: ViewerSharedViewModel,
    private val viewerFragmentSharedViewModel: ViewerFragmentSharedViewModel,
    private val discoveryController: DiscoveryController = DiscoveryController(),
    private val getNextFlyerUseCase: GetNextFlyerUseCase,
    private val getCategoryByRetailerIdUseCase: CategoryProvider,
    private val advDfpBannerConfig: AdvDfpBannerConfig,
    private val advRetailerMediaConfig: AdvRetailerMediaConfig,
    private val advRetailerMediaIsEnabledUseCase: AdvRetailerMediaIsEnabledUseCase,
    private val getNearestStoreUseCase: GetNearestStoreUseCase,
    private val shouldShowTooltipUseCase: ShouldShowTooltipUseCase,
    private val setTooltipShownUseCase: ViewerPreferencesUpdater,
    private val shouldEnableShimmerInViewerUseCase: NextBrochureButtonVisibility
) : ViewModel() {
    /**
     * Ordered viewer entries from the last non-reload Content result. The view pages through
     * indices into this list, while FlyerPage entries carry a separate pageNumber.
     */
    private var flyerPages: List<FlyerPageType> = emptyList()
    /**
     * Set together with flyerPages and null until the first content load, so several handlers
     * either return early or pass nulls on before then.
     */
    private var viewerState: ViewerSharedState? = null
    /**
     * Index into flyerPages, not a page number. Only setCurrentPage moves it, so it keeps the last
     * flyer page index while insert, adv or cross-sell entries are shown.
     */
    private var currentPage: Int = 0
    private var category: Category? = null
    /**
     * Latest state passed to handle. It is read when a flyer page is selected, to report the first
     * shown flyer.
     */
    private var lastEvent: UiState? = null

    /**
     * Set once and never cleared, so reportFlyerShown fires at most once per view model, even
     * across reloads.
     */
    private var flyerShownReported = false
    /**
     * Pairs onLandingStatusEntered with onLandingStatusChanged: the first sets it after tracking
     * the origin, and the second clears it after tracking the page view.
     */
    private var originTracked = false
    /**
     * Written only by the AdListener callbacks. The banner turns Visible only when this is true
     * and the ad type is DFP, or when retail media is also ready.
     */
    private var adLoaded = false
    private var bannerHidden = false
    /**
     * Set only by showBottomAdvRetailerMediaIfNeeded and never reset.
     */
    private var retailMediaReady = false
    /**
     * Guards onTapNextFlyerButton against repeated taps. It stays true after a successful
     * navigation until clearNextFlyerInProgress runs, and is reset on failure.
     */
    private var nextFlyerInProgress = false

    /**
     * Held so loadViewer can cancel a running collection before starting a new one, keeping at
     * most one viewer flow collector at a time.
     */
    private var loadJob: Job? = null

    /**
     * These SharedFlows have no replay and no buffer. emit suspends until every current collector
     * takes the value, and with no collector the value is dropped, so the view has to be
     * collecting before loadViewer runs to see the first states.
     */
    private val mutableViewerActions = MutableSharedFlow<UiState>()
    val viewerActions: Flow<UiState> = mutableViewerActions

    private val mutableNavigationEvents = MutableSharedFlow<NavigationEvent>()
    val navigationEvents: Flow<NavigationEvent> = mutableNavigationEvents

    private val mutableScrollEvents = MutableSharedFlow<FragmentAction>()
    val scrollEvents: Flow<FragmentAction> = mutableScrollEvents

    private val mutableUiEvents = MutableSharedFlow<ViewerEvent>()
    val uiEvents: Flow<ViewerEvent> = mutableUiEvents

    /**
     * A StateFlow keeps only the latest banner state and skips an emit equal to the current one,
     * and a new collector gets the current value at once.
     */
    private val mutableBannerState =
        MutableStateFlow<BannerState>(BannerState.Hidden)
    val bannerState: StateFlow<BannerState> = mutableBannerState

    /**
     * Written synchronously on each page change, from the visibility rule at the current
     * transition count.
     */
    private val mutableNextFlyerShimmerEnabled = MutableStateFlow(false)
    val nextFlyerShimmerEnabled = mutableNextFlyerShimmerEnabled.asStateFlow()

    /**
     * Defaults to DFP and is chosen again on each content load by loadBottomBanner. adIdentifier
     * and the banner show checks read it.
     */
    private var adType: AdType = AdType.DFP


    /**
     * Exposes the flyerPages index, not the page number.
     */
    val currentPageIndex: Int
        get() = currentPage

    private val isRetailMediaReady: Boolean
        get() = adType == AdType.RETAIL_MEDIA && retailMediaReady

    /**
     * Reads adType at call time, so it has to be read after the adType assignment in
     * loadBottomBanner to pick the matching config.
     */
    private val adIdentifier: String
        get() = when (adType) {
            AdType.DFP -> advDfpBannerConfig.adIdentifier
            AdType.RETAIL_MEDIA -> advRetailerMediaConfig.adIdentifier
        }

    private suspend fun loadBottomBanner(flyer: Flyer, retailer: Retailer) {
        // adType is chosen per flyer before anything is emitted. When DFP is chosen but disabled,
        // the method returns and the banner keeps whatever state it had.
        adType = if (advRetailerMediaIsEnabledUseCase.isRetailMedia(flyer, advRetailerMediaConfig)) AdType.RETAIL_MEDIA else AdType.DFP
        if (isDfpAdType() && !advDfpBannerConfig.isEnabled()) return
        // A failed store lookup becomes null, so the banner still loads, just without a store id.
        val nearestStore: Store? = getNearestStoreUseCase(flyer.id).getOrNull()
        mutableBannerState.emit(
            BannerState.Loaded(
                adType,
                flyer.id,
                retailer,
                retailer.id,
                flyer.isPremium,
                adIdentifier,
                nearestStore?.id,
            ),
        )
    }

    private fun showBottomBannerIfNeeded() {
        viewModelScope.launch {
            // adLoaded must be true in both cases. A retail media banner also waits for
            // retailMediaReady, and showBottomAdvRetailerMediaIfNeeded shows it with a delay when
            // the ad loaded first.
            if ((isDfpAdType() || isRetailMediaReady) && adLoaded) {
                mutableBannerState.emit(BannerState.Visible)
            }
        }
    }

    // Shows the discovery content when the flyer is not served through retail media.
    private suspend fun showAdvRetailerMediaIfNeeded() {
        val flyer = viewerState?.flyer ?: return
        if (!advRetailerMediaIsEnabledUseCase.isRetailMedia(flyer, advRetailerMediaConfig) && discoveryController.isEnabled()) {
            mutableViewerActions.emit(UiState.HiddenState)
        }
    }

    private fun isDfpAdType(): Boolean = adType == AdType.DFP

    private fun showTooltipIfNeeded() {
        viewModelScope.launch {
            if (shouldShowTooltipUseCase.shouldShow()) {
                mutableViewerActions.emit(UiState.TooltipState)
                setTooltipShownUseCase.update()
            }
        }
    }

    private fun hideBanner() {
        bannerHidden = false
        viewModelScope.launch {
            // Launched in its own coroutine so non-suspending callers such as the ad listener can
            // hide the banner.
            mutableBannerState.emit(BannerState.Hidden)
        }
    }

    /**
     * pagePosition is an index into flyerPages, not a page number, and must be a valid one there, or
     * the position checks throw. The call returns early until a non-reload Content result has set
     * viewerState.
     */
    fun onViewerStatusUpdated(
        pagePosition: Int,
        previousStatus: ViewerStatus,
        origin: UtmMedium,
        onPreviousStatusCallBack: (newStatus: ViewerStatus) -> Unit
    ) {
        // The page index is captured before onPageSelectedIsFlyerPage moves currentPage, so the
        // page-change comparison there sees the old value.
        val previousPage = currentPage
        val viewerState = viewerState ?: return
        // Runs on every page change, before the new entry is classified.
        viewerSharedViewModel.onPageChanged()
        // currentTransition starts at -1, so the first page change asks isVisibleAt(0), the second
        // isVisibleAt(1), and so on. It counts transitions, not page positions.
        mutableNextFlyerShimmerEnabled.value = shouldEnableShimmerInViewerUseCase.isVisibleAt(++currentTransition)

        with(pagePosition) {

            // Any entry that is not an insert, adv or flyer page falls to the cross-sell branch.
            when {
                isFlyerInsertAt() -> onPageSelectedIsFlyerInsert()
                isAdvPageAt() -> onPageSelectedIsFlyerAdv(this)
                isFlyerPageAt() -> onPageSelectedIsFlyerPage(
                    viewerState,
                    this,
                    previousPage,
                    previousStatus,
                    onPreviousStatusCallBack,
                    origin
                )

                else -> onPageSelectedIsCrossell()
            }
        }
    }


    /**
     * Called from onPageSelectedIsFlyerPage with lastEvent, so the flyer is reported as shown on
     * the first flyer page selected after content arrived, not at the moment content is emitted.
     */
    private fun reportFlyerShownOnce(state: UiState) {
        if (state is UiState.ContentState && !flyerShownReported) {
            flyerShownReported = true
            viewerSharedViewModel.reportFlyerShown()
        }
    }


    private fun mapFlyerUseCaseResult(result: ViewerLoadState): UiState {
        return when (result) {
            // Loading maps to EmptyState, which handle turns into the EMPTY_STATE_FRAGMENT_VIEWER
            // status. The LoadingState that loadViewer emits itself is separate from this.
            ViewerLoadState.Loading -> UiState.EmptyState
            ViewerLoadState.Error -> UiState.ErrorState
            is ViewerLoadState.Message -> {
                // Message and Data results both store the category, which onEmptyStateRetry later
                // opens for an expired flyer.
                category = result.category
                UiState.MessageState(result.category)
            }

            is ViewerLoadState.Data -> {
                category = result.category
                UiState.DataState(result.category)
            }

            is ViewerLoadState.Content -> {
                // A reload keeps the current flyerPages, viewerState and page, so the view stays
                // where it was.
                if (result.isReload) {
                    UiState.ReloadState
                } else {
                    // flyerPages has to be assigned before setCurrentPage runs, because its
                    // default flyerId argument reads this list.
                    this.flyerPages = result.flyerPages
                    this.viewerState = result.viewerState

                    // initialPage is a page number, and 0 or less means the first entry. For
                    // example, with [Insert, FlyerPage(1), FlyerPage(2)] and initialPage 2, the
                    // index is 2. When no FlyerPage has that number, the first entry is used.
                    val pageIndex = if (result.viewerState.initialPage > 0) {
                        result.flyerPages.indexOfFirst { it is FlyerPageType.FlyerPage && it.pageNumber == result.viewerState.initialPage }
                            .coerceAtLeast(0)
                    } else {
                        0
                    }
                    // The starting index is set locally, and its page number in the shared view
                    // model, before the state is emitted, so both agree when the view first draws.
                    setCurrentPage(pageIndex)
                    UiState.ContentState(result.flyerPages, result.viewerState, pageIndex)
                }
            }
        }
    }

    private fun onPageSelectedIsCrossell() {
        viewerEventHandler.onCrossellPageSelected()
        sessionLifecycle.trackPageView()
        updateCurrentStatus(ViewerStatus.CROSSELL)
        viewModelScope.launch {
            mutableUiEvents.emit(ViewerEvent.HideEvent)
            // hideBanner starts its own coroutine, so the Hidden state can arrive after HideEvent
            // has been collected.
            hideBanner()
        }
    }

    private fun onPageSelectedIsFlyerAdv(
        newPage: Int,
    ) {
        updateCurrentStatus(ViewerStatus.FLYER_ADV)
        val viewerState = this.viewerState
        if (viewerState != null) {
            // The cast holds because this branch is reached only after isAdvPageAt returned true
            // for the same index.
            val advPageType = flyerPages[newPage] as FlyerPageType.AdvPage
            viewerEventHandler.onAdvPageSelected(
                viewerState.flyer.id,
                advPageType.advId,
                advRetailerMediaConfig.placementId
            )
        }
        // The info event goes out even when viewerState is null and no tracking was sent.
        viewModelScope.launch {
            mutableUiEvents.emit(ViewerEvent.InfoFlyerHidden)
        }
    }

    private fun onPageSelectedIsFlyerInsert() {
        updateCurrentStatus(ViewerStatus.FLYER_INSERT)
        viewModelScope.launch {
            mutableUiEvents.emit(ViewerEvent.ClosedEvent)
        }
    }

    fun isFlyerPage(index: Int): Boolean {
        return flyerPages.getOrNull(index) is FlyerPageType.FlyerPage
    }

    private fun onPageSelectedIsFlyerPage(
        viewerState: ViewerSharedState,
        newPage: Int,
        flyerPrevPage: Int,
        previousStatus: ViewerStatus,
        onPreviousStatusCallBack: (newStatus: ViewerStatus) -> Unit,
        origin: UtmMedium,
    ) {
        // Coming back from an insert, adv or cross-sell entry reports that previous status through
        // the callback and switches to VIEWER_PAGE, and only insert and cross-sell also track the
        // origin. Any other previous status leaves the status unchanged.
        when (previousStatus) {
            ViewerStatus.FLYER_INSERT -> {
                sessionLifecycle.trackOrigin(origin)
                onPreviousStatusCallBack(ViewerStatus.FLYER_INSERT)
                updateCurrentStatus(ViewerStatus.VIEWER_PAGE)
            }

            ViewerStatus.FLYER_ADV -> {
                onPreviousStatusCallBack(ViewerStatus.FLYER_ADV)
                updateCurrentStatus(ViewerStatus.VIEWER_PAGE)
            }

            ViewerStatus.CROSSELL -> {
                sessionLifecycle.trackOrigin(origin)
                onPreviousStatusCallBack(ViewerStatus.CROSSELL)
                updateCurrentStatus(ViewerStatus.VIEWER_PAGE)
            }

            else -> {
            }
        }

        // The caller already checked isFlyerPageAt, so flyerId holds this entry's page number.
        val flyerId = (flyerPages[newPage] as? FlyerPageType.FlyerPage)?.pageNumber ?: newPage

        setCurrentPage(newPage, flyerId)

        // showBottomBannerIfNeeded runs again on each flyer page selection, so an ad that loaded
        // earlier can make the banner visible here.
        viewModelScope.launch {
            mutableUiEvents.emit(ViewerEvent.InfoFlyerShown(flyerId))
            showBottomBannerIfNeeded()
        }
        // Tracking fires on a real index change, or when coming back from cross-sell to the same
        // index. For example, with currentPage 3, then an adv page at 4, then back to 3,
        // flyerPrevPage is 3 and nothing is tracked.
        if ((newPage != flyerPrevPage) || previousStatus == ViewerStatus.CROSSELL) {
            viewerEventHandler.onFlyerPageSelected(viewerState, flyerId)
        }

        lastEvent?.let { reportFlyerShownOnce(it) }
    }

    private suspend fun handle(state: UiState) {
        // lastEvent is written first, so page selections that happen while handle is suspended
        // already see the new state.
        lastEvent = state
        when (state) {
            is UiState.ContentState -> {
                // The pages are shown: the viewer leaves the empty state of the load.
                updateCurrentStatus(ViewerStatus.VIEWER_PAGE)
                val viewerState = state.viewerState
                // Suspends for the nearest store lookup, so showAdvRetailerMediaIfNeeded and the
                // tooltip run only after the banner state is emitted.
                loadBottomBanner(viewerState.flyer, viewerState.retailer)
                showAdvRetailerMediaIfNeeded()
                showTooltipIfNeeded()
            }

            is UiState.MessageState -> {
                // Only a push flyer id given to the constructor is handed to the push repository.
                // Without one, a MessageState does nothing here.
                pushFlyerId?.let { pushRepository.handlePushFlyer(it) }
            }

            UiState.ErrorState -> {
                updateCurrentStatus(ViewerStatus.EMPTY_STATE_FRAGMENT_VIEWER)
            }

            // Both the loading state from loadViewer and reload results put the viewer in the page
            // status. States not listed fall to the no-op branch.
            UiState.LoadingState, UiState.ReloadState -> {
                updateCurrentStatus(ViewerStatus.VIEWER_PAGE)
            }

            UiState.EmptyState -> updateCurrentStatus(ViewerStatus.EMPTY_STATE_FRAGMENT_VIEWER)
            else -> Unit
        }
    }

    fun onPreviewSelected(
        pagePosition: Int,
    ) {
        viewModelScope.launch {
            // pagePosition is matched as a page number and turned into its index. With [Insert,
            // FlyerPage(1), FlyerPage(2)], pagePosition 2 scrolls to index 2. first throws when no
            // FlyerPage has that number.
            flyerPages.filterIsInstance<FlyerPageType.FlyerPage>()
                .first { it.pageNumber == pagePosition }
                .let {
                    flyerPages.indexOf(it)
                }
                .let {
                    mutableScrollEvents.emit(FragmentAction.ShowPageAction(it))
                }
        }
    }

    fun onShowScreenshotFromShoppingListInsideViewer(zoomableArea: IOverlay, flyerId: Int) {
        // indexOfFirst gives -1 when no FlyerPage has that number, and that value is emitted as
        // is. The screenshot is requested at once, without waiting for the scroll.
        val newPagePosition =
            flyerPages.indexOfFirst { (it is FlyerPageType.FlyerPage) && it.pageNumber == flyerId }
        viewModelScope.launch {
            mutableScrollEvents.emit(FragmentAction.ShowPageAction(newPagePosition))
        }
        viewerFragmentSharedViewModel.showScreenshot(zoomableArea, flyerId)
    }

    fun onTapCrossellIcon() {
        viewerEventHandler.onCrossellIconTapped()
        viewModelScope.launch {
            // Scrolls to the last entry of flyerPages. With no pages loaded, lastIndex is -1.
            mutableScrollEvents.emit(FragmentAction.ShowPageAction(flyerPages.lastIndex))
        }
    }

    fun onTapNextFlyerButton() {
        viewModelScope.launch {
            runCatching {
                // This return leaves the coroutine without touching the flag, so a tap while a
                // request is running is ignored.
                if (nextFlyerInProgress) return@launch
                nextFlyerInProgress = true
                val currentFlyer = viewerState?.flyer
                // Each require throws IllegalArgumentException on a missing flyer, category or
                // next flyer, and runCatching turns that into the Error event and clears the
                // guard.
                require(currentFlyer != null)
                val currentCategory = getCategoryByRetailerIdUseCase.getCategory(currentFlyer.retailerId)
                require(currentCategory != null)
                val nextFlyer = getNextFlyerUseCase.getNextFlyer(currentFlyer)
                require(nextFlyer != null)
                viewerEventHandler.onNextFlyerTapped()
                mutableNavigationEvents.emit(
                    NavigationEvent.OpenFlyer(nextFlyer, currentCategory.id)
                )
            }.onFailure {
                mutableNavigationEvents.emit(NavigationEvent.Error)
                nextFlyerInProgress = false
            }
        }
    }

    fun clearNextFlyerInProgress() {
        nextFlyerInProgress = false
    }

    fun onTapPreviewIcon() {
        // Tracking is skipped when there is no flyer, but the preview event is sent either way.
        viewerState?.flyer?.let { viewerEventHandler.onPreviewRequested(it.id) }
        viewModelScope.launch {
            mutableNavigationEvents.emit(NavigationEvent.ShowPreview)
        }
    }

    private fun setCurrentPage(
        newPage: Int,
        flyerId: Int = (flyerPages.getOrNull(newPage) as? FlyerPageType.FlyerPage)?.pageNumber ?: newPage
    ) {
        currentPage = newPage
        // The shared view model gets the page number, while currentPage keeps the index.
        viewerSharedViewModel.setCurrentPage(flyerId)
    }

    /**
     * Counts page transitions for the shimmer rule. It starts at -1 so that the first
     * pre-increment yields 0.
     */
    private var currentTransition = -1

    /**
     * These helpers index flyerPages directly and throw IndexOutOfBoundsException for a position
     * outside it.
     */
    private fun Int.isFlyerInsertAt(): Boolean {
        return flyerPages[this] is FlyerPageType.InsertPage
    }

    private fun Int.isAdvPageAt(): Boolean {
        return flyerPages[this] is FlyerPageType.AdvPage
    }

    private fun Int.isFlyerPageAt(): Boolean {
        return flyerPages[this] is FlyerPageType.FlyerPage
    }

    private fun EmptyStateHelper.EmptyStateType.isDisconnectedOrExpired(): Boolean {
        return this == EmptyStateHelper.EmptyStateType.EMPTY_STATE_DISCONNECTED ||
            this == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER
    }

    private fun EmptyStateHelper.EmptyStateType.isExpiredFlyer(): Boolean {
        return this == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH ||
            this == EmptyStateHelper.EmptyStateType.EMPTY_STATE_EXPIRED_FLYER
    }

    fun onViewerClosed() {
        viewerEventHandler.onViewerClosed()
    }

    fun loadViewer() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // LoadingState is emitted before collection starts but is never passed to handle, so
            // the status is first set by the first mapped result.
            mutableViewerActions.emit(UiState.LoadingState)
            runCatching {
                // Each result is mapped, which also stores the pages and state, then emitted, then
                // handled. handle suspends inside collect, so the next result waits until the
                // previous one is fully handled.
                viewerUseCases.viewerFlowUseCase.getViewerFlow(advRetailerMediaConfig).collect { result ->
                    val state = mapFlyerUseCaseResult(result)
                    mutableViewerActions.emit(state)
                    handle(state)
                }
            }.onFailure {
                // A failing flow ends the collection and emits ErrorState without calling handle.
                mutableViewerActions.emit(UiState.ErrorState)
            }
        }
    }


    fun onSessionResumed() {
        sessionLifecycle.trackResume()
    }

    fun onLandingStatusTracked(landingStatus: ViewerStatus, origin: UtmMedium) {
        if (landingStatus.isLanding()) {
            sessionLifecycle.trackOrigin(origin)
        }
    }

    fun onLandingStatusChanged(currentLandingStatus: ViewerStatus) {
        // Entered then Changed tracks the origin once, then one page view if the status is still a
        // landing one. A second Changed without an Entered in between does nothing.
        if (originTracked) {
            if (currentLandingStatus.isLanding())
                sessionLifecycle.trackPageView()
            originTracked = false
        }
    }

    fun onLandingStatusEntered(currentLandingStatus: ViewerStatus, origin: UtmMedium) {
        if (!originTracked) {
            if (currentLandingStatus.isLanding())
                sessionLifecycle.trackOrigin(origin)
            originTracked = true
        }
    }

    fun resetUseCases() {
        viewerUseCases.reset()
    }

    fun onDoubleTapZoom(gibId: String?) {
        viewModelScope.launch {
            val flyer = viewerState?.flyer
            viewerUseCases.flyerGibZoomUseCase.invoke(
                DoubleTapZoomUseCase.Param(gibId, viewerState?.selectedPage ?: 0, flyer)
            )
        }
    }

    fun onEmptyStateRetry(type: EmptyStateHelper.EmptyStateType) {
        // EXPIRED_FLYER and EXPIRED_FLYER_FROM_PUSH open the stored category, or do nothing if
        // none was received. The else branch also excludes EXPIRED_FLYER, so only DISCONNECTED is
        // kept from the reload. For example, DISCONNECTED does nothing, and any other type calls
        // loadViewer.
        if (type.isExpiredFlyer()) {
            category?.let { category ->
                viewModelScope.launch {
                    mutableNavigationEvents.emit(NavigationEvent.OpenCategory(category))
                }
            }
        } else {
            if (!type.isDisconnectedOrExpired())
                loadViewer()
        }
    }

    fun onFlyerMenuItemSelected(itemSelected: FlyerMenuEntry) {
        // Resolved before the coroutine starts, so first throws in the caller when no FlyerPage
        // matches itemSelected.page.
        val index =
            flyerPages.filterIsInstance<FlyerPageType.FlyerPage>()
                .first { it.pageNumber == itemSelected.page }
                .let {
                    flyerPages.indexOf(it)
                }
        viewModelScope.launch {
            mutableScrollEvents.emit(FragmentAction.ShowPageAction(index))
        }
    }

    fun onPushFlyerRequested(gibId: String?) {
        viewModelScope.launch {
            viewerEventHandler.onPushFlyerRequested(gibId)
        }
    }

    fun onOpenProductFromShoppingListInsideViewer(flyerGibId: String, flyerId: Int) {
        // Same lookup as the menu: first throws when flyerId matches no page number. The product
        // opens without waiting for the scroll.
        val flyerPage =
            flyerPages.filterIsInstance<FlyerPageType.FlyerPage>().first { it.pageNumber == flyerId }
        val index = flyerPages.indexOf(flyerPage)
        viewModelScope.launch {
            mutableScrollEvents.emit(FragmentAction.ShowPageAction(index))
        }
        viewerFragmentSharedViewModel.openProduct(flyerGibId, flyerId)
    }

    /**
     * A tapped product of the current page opens in the product details; a product that can't be
     * loaded reports an error.
     */
    fun onOverlayClick(productId: String?) {
        productId ?: return
        viewModelScope.launch {
            val viewerData = viewerSharedViewModel.viewerData
            val param = OpenProductDetailUseCase.Param(
                productId = productId,
                source = viewerData?.source,
                publicationPage = viewerState?.publication?.getPage(getFlyerIdForPage(currentPage) - 1),
                originGibGroupId = viewerData?.gibGroupId ?: 0,
                flyer = viewerState?.flyer,
            )
            // On success the use case values are forwarded, with position and index fixed at -1
            // and a missing playlist category sent as -1. On failure the Error navigation event is
            // sent.
            viewerUseCases.openProductDetail(param)
                .onSuccess { values ->
                    viewerSharedViewModel.openProductDetail(
                        ViewerActivityAction.OpenProductDetail(
                            viewerSource = values.source,
                            productsListIdf = values.origin,
                            flyerGibId = values.flyerGibId,
                            flyer = values.flyer,
                            position = -1,
                            collectionType = viewerData?.shoppingPlaylistType,
                            shoppingPlaylistCategoryId = viewerData?.shoppingPlaylistCategory ?: -1,
                            index = -1,
                            bottomSheetStatus = values.bottomSheetStatus,
                        )
                    )
                }
                .onFailure { mutableNavigationEvents.emit(NavigationEvent.Error) }
        }
    }

    fun onClippingClosed() {
        viewerEventHandler.onClippingClosed()
    }

    fun onMenuItemSelected(item: MenuItem) {
        sessionLifecycle.trackMenuItem(item)
    }

    fun onShareFlyerPage(gibId: String?) {
        // The page is read when the tap arrives, before the coroutine starts, so a later swipe
        // doesn't change what is shared.
        val flyerId = getFlyerIdForPage(currentPage)
        viewModelScope.launch {
            viewerEventHandler.onShareFlyerPage(gibId, flyerId)
        }
    }

    fun onTapShareFlyer() {
        viewModelScope.launch {
            // A null flyer is passed to the use case as is, and its result decides between
            // ShareFlyer and Error.
            viewerUseCases.shareFlyerUseCase.invoke(viewerState?.flyer)
                .onSuccess { flyer ->
                    mutableNavigationEvents.emit(NavigationEvent.ShareFlyer(flyer))
                }
                .onFailure {
                    mutableNavigationEvents.emit(NavigationEvent.Error)
                }
        }
    }

    fun dismissTooltip() {
        viewModelScope.launch {
            mutableNavigationEvents.emit(NavigationEvent.DismissTooltip)
        }
    }

    fun showBottomAdvRetailerMediaIfNeeded() {
        // Marks retail media as ready even when the ad hasn't loaded. In that case a later
        // onAdLoaded shows the banner at once through showBottomBannerIfNeeded, without the
        // configured delay.
        retailMediaReady = true
        if (adLoaded) {
            viewModelScope.launch {
                // Waits the configured banner delay, converted to milliseconds, before showing the
                // banner.
                delay(advRetailerMediaConfig.bannerDelay.toMillisecond())
                mutableBannerState.emit(BannerState.Visible)
            }
        }
    }

    /**
     * Each listener writes this view model's adLoaded flag, so the latest callback from any
     * listener decides it.
     */
    fun createAdListener(): AdListener {
        return object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                adError.message
                // A failed load clears adLoaded, so later page selections and retail media
                // readiness won't show the banner, and then hides it.
                adLoaded = false
                hideBanner()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adLoaded = true
                showBottomBannerIfNeeded()
            }
        }
    }

    fun getFlyerIdForPage(index: Int): Int {
        // Returns the page number of a FlyerPage entry and the index itself for any other entry.
        // The index must lie inside flyerPages.
        return (flyerPages[index] as? FlyerPageType.FlyerPage)?.pageNumber ?: index
    }

    fun onViewerBack() {
        // Back, dismiss, exit and reload each track a page view along with their event, while
        // foreground, hide and visible only forward the event.
        viewerEventHandler.onViewerBack()
        sessionLifecycle.trackPageView()
    }

    fun onViewerDismissed() {
        viewerEventHandler.onViewerDismissed()
        sessionLifecycle.trackPageView()
    }

    fun onViewerExit() {
        viewerEventHandler.onViewerExited()
        sessionLifecycle.trackPageView()
    }

    fun onViewerForeground() {
        viewerEventHandler.onViewerForeground()
    }

    fun onViewerHide() {
        viewerEventHandler.onViewerHidden()
    }

    fun onViewerReload() {
        viewerEventHandler.onViewerReloaded()
        sessionLifecycle.trackPageView()
    }

    fun onViewerIsVisible() {
        viewerEventHandler.onViewerShown()
    }

    fun onImpression(impressionIdentifier: UtmMedium) {
        viewerEventHandler.onImpression(impressionIdentifier)
    }

    fun findFlyerPageIndex(flyerPageId: Int = currentPage): Int {
        // Returns -1 when no FlyerPage has the given number.
        return flyerPages.indexOfFirst { it is FlyerPageType.FlyerPage && it.pageNumber == flyerPageId }
    }

    /**
     * Counts only FlyerPage entries. With [Insert, FlyerPage(1), AdvPage, FlyerPage(2)] it is 2,
     * while flyerPages has 4 entries.
     */
    val viewerFlyerPageSize: Int
        get() = flyerPages.filterIsInstance<FlyerPageType.FlyerPage>().size
}
