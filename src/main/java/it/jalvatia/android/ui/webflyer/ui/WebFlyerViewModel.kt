/*
 * Drives a screen that shows a flyer in a web view. It reads the flyer, category, retailer and
 * tracking extras from saved state once, tracks the open, fills the session, and loads the toolbar
 * and the A/B-tested bottom bar. Screen state is exposed as StateFlows, and one-shot events and
 * toolbar actions as SharedFlows. User callbacks emit actions or events for the UI and record
 * session actions. The crossSellOpened and nextFlyerRequested flags carry state between calls, and
 * failures in the cross-sell and next-flyer flows surface as WebFlyerEvent.Error.
 */
package it.jalvatia.android.ui.webflyer.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.sftracker.TrackingSource
import com.melretec.location.position.LocationHandler
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.flyerwebview.FlyerWebViewEvent
import com.melretec.sftracker.dvc.flyerwebview.FlyerWebViewSession
import com.melretec.sftracker.dvc.session.identifiers.FixPositionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdentifier
import com.melretec.sftracker.dvc.session.identifiers.StoreInfoIdentifier
import it.jalvatia.android.analytics.trackingevents.domain.GetFlyerOpenWebViewEventUseCase
import it.jalvatia.android.analytics.trackingevents.ui.TrackingEventFactory
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreUseCase
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarAction
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarState
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarStoreInfo
import it.jalvatia.android.ui.viewer.viewerfragment.event.WrapSessionHelper
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.GetNextFlyerUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ShouldShowTooltipUseCase
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.ViewerPreferencesUpdater
import it.jalvatia.android.ui.viewer.viewerfragment.utils.ViewerPreferenceWrapper
import it.jalvatia.android.ui.webflyer.domain.GetNextBrochureABTestValueUseCase
import it.jalvatia.android.utils.ext.isNextFlyer
import it.jalvatia.android.utils.ext.getImpressionIdentifier
import it.jalvatia.android.utils.ext.isS2S
import it.jalvatia.android.utils.gdpr.GdprPersistence
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.permissions.domain.IsForegroundFineLocationPermissionGrantedUseCase
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WebFlyerViewModel(
    getNextBrochureABTestValueUseCase: GetNextBrochureABTestValueUseCase,
    val session: FlyerWebViewSession,
    private val getNextFlyerUseCase: GetNextFlyerUseCase,
    private val categoriesRepository: CategoriesRepository,
    savedStateHandle: SavedStateHandle,
    private val getNearestStoreUseCase: GetNearestStoreUseCase,
    private val isForegroundFineLocationPermissionGrantedUseCase: IsForegroundFineLocationPermissionGrantedUseCase,
    private val retailersRepository: RetailersRepository,
    private val apiOrchestration: ApiOrchestration,
    private val sfTracker: SfTracker,
    private val locationHandler: LocationHandler,
    private val shouldShowTooltipUseCase: ShouldShowTooltipUseCase,
    private val setTooltipShownUseCase: ViewerPreferencesUpdater,
    private val gdprPersistence: GdprPersistence,
    private val getFlyerOpenWebViewEventUseCase: GetFlyerOpenWebViewEventUseCase,
    viewerPreferenceWrapper: ViewerPreferenceWrapper,
    private val wrapSessionHelper: WrapSessionHelper,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    companion object

    /**
     * Every extra may be absent, so each is nullable, and the code below does nothing or falls
     * back when one is missing.
     */
    private val flyer = savedStateHandle.get<Flyer>(FlyerWebViewActivity.flyerExtraKey)
    private val flyerCategoryId = savedStateHandle.get<Int>(FlyerWebViewActivity.categoryExtraKey)
    private val retailerId = savedStateHandle.get<Int>(FlyerWebViewActivity.retailerIdExtraKey)
    private val downloadUri = savedStateHandle.get<String>(FlyerWebViewActivity.downloadUriExtraKey)
    private val pushApiJobId = savedStateHandle.get<String>(FlyerWebViewActivity.pushApiJobIdExtraKey)
    private val sortOrder = savedStateHandle.get<String>(FlyerWebViewActivity.sortOrderExtraKey)
    private val trackingSource = savedStateHandle.get<TrackingSource>(
        "BaseSessionActivity.extraSource",
    )

    private val nextBrochureAbTest = getNextBrochureABTestValueUseCase.get()
    /**
     * Only an exact variant "A" enables the bottom bar; a missing test or any other variant leaves
     * it off.
     */
    private val isBrochureAbTestA = nextBrochureAbTest?.variant == "A"
    /**
     * Read once at construction, before init marks the first open as done, so the open event still
     * sees the value from before this screen ran.
     */
    private val isPreferenceSet = viewerPreferenceWrapper.needToTrackFirstFlyerOpen()

    /**
     * isNextFlyer is checked first, so a flyer matching both rules is NEXT; with no flyer or no
     * match the type is null.
     */
    val flyerType = flyer?.let {
        when {
            it.isNextFlyer -> FlyerType.NEXT
            it.isS2S() -> FlyerType.S2S
            else -> null
        }
    }

    /**
     * show stays fixed for the ViewModel's life, and only shimmerEnabled changes later, in
     * setupBottomBar.
     */
    private val bottomBarState =
        MutableStateFlow(BottomBarState(show = isBrochureAbTestA, shimmerEnabled = false))
    val bottomBarStateFlow = bottomBarState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is dropped rather than delivered
     * later.
     */
    private val events = MutableSharedFlow<WebFlyerEvent>()
    val eventsFlow = events.asSharedFlow()

    private val toolbarState = MutableStateFlow<ToolbarState>(ToolbarState.Initial)
    val toolbarStateFlow = toolbarState.asStateFlow()

    private val actions = MutableSharedFlow<ToolbarAction>()
    val actionsFlow = actions.asSharedFlow()

    private val tooltipVisible = MutableStateFlow(false)
    val tooltipVisibleFlow = tooltipVisible.asStateFlow()

    /**
     * The first-open flag is written first, but the tracked value comes from isPreferenceSet
     * captured above, so this order does not change the event.
     */
    init {
        if (isPreferenceSet) viewerPreferenceWrapper.setFirstFlyerOpenDone()
        trackFlyerOpen()
        setupDataToolbar()
        setupBottomBar()
    }

    /**
     * Does nothing unless both the flyer and its category id are present. The event is built and
     * sent on the dispatcher in the background, while the session fields are set at once on the
     * calling thread.
     */
    private fun trackFlyerOpen() {
        val flyer = flyer ?: return
        flyerCategoryId?.let { categoryId ->
            viewModelScope.launch(dispatcher) {
                val event = getFlyerOpenWebViewEventUseCase(
                    flyer,
                    categoryId,
                    downloadUri,
                    trackingSource ?: flyer.getImpressionIdentifier(),
                    pushApiJobId,
                    isPreferenceSet,
                    sortOrder,
                )
                sfTracker.track(event)
            }
            // A click-out flyer counts as next.
            session.setFlyer(
                flyer.id,
                flyer.type,
                flyer.isNextFlyer,
            )
            // The category name is stored only if the repository finds the id; otherwise the
            // session keeps no category.
            categoriesRepository.getCategory(categoryId)?.let { category ->
                session.setCategory(categoryId, category.name)
            }
            // Uses only the retailer id extra, with no fallback to the flyer's own retailerId as
            // in setupDataToolbar.
            retailerId?.let {
                retailersRepository.getRetailerById(it)
                    ?.let { retailer -> session.setRetailer(it, retailer.name) }
            }
        }
    }

    /**
     * In variant A, decides and then records the tooltip, and after 20 seconds turns on the
     * shimmer by copying the current state so show is kept. The wait is cancelled if
     * viewModelScope ends first.
     */
    private fun setupBottomBar() {
        if (isBrochureAbTestA) {
            viewModelScope.launch(dispatcher) {
                tooltipVisible.emit(shouldShowTooltipUseCase.shouldShow())
                setTooltipShownUseCase.update()
                delay(20_000L)
                bottomBarState.emit(bottomBarState.value.copy(shimmerEnabled = true))
            }
        }
    }

    private fun setupDataToolbar() {
        viewModelScope.launch(dispatcher) {
            val currentFlyer = this@WebFlyerViewModel.flyer
            // A denied permission wins even when there is no flyer. A failed or empty
            // nearest-store lookup falls back to Empty.
            val storeToolbarInfo = when {
                !isForegroundFineLocationPermissionGrantedUseCase() -> ToolbarStoreInfo.PermissionDenied
                currentFlyer == null -> ToolbarStoreInfo.Empty
                else -> getNearestStoreUseCase(currentFlyer.id).getOrNull()
                    ?.let { ToolbarStoreInfo.Loaded(it) }
                    ?: ToolbarStoreInfo.Empty
            }

            // The right-hand retailerId is the property, since the local is not yet in scope. If
            // neither the extra nor the flyer gives an id, or the retailer is not found, no state
            // is emitted and the toolbar keeps its previous state.
            val retailerId = retailerId ?: this@WebFlyerViewModel.flyer?.retailerId ?: return@launch
            val retailer = retailersRepository.getRetailerById(retailerId) ?: return@launch
            toolbarState.emit(
                ToolbarState.Loaded(
                    retailer,
                    storeToolbarInfo,
                ),
            )
        }
    }

    /**
     * Null when no A/B test value was returned.
     */
    fun getNextBrochureAbTestId() = nextBrochureAbTest?.numericIdentifier

    /**
     * The trailing let discards the Job so the function returns Unit.
     */
    fun dismissTooltip(): Unit = viewModelScope.launch { tooltipVisible.emit(false) }.let {}

    /**
     * reloadToolbar starts its own coroutine and is not awaited, so CloseCrossSell may reach the
     * UI before the toolbar leaves CrossSellLoading.
     */
    fun handleBackPressed() {
        viewModelScope.launch {
            reloadToolbar()
            events.emit(WebFlyerEvent.CloseCrossSell)
        }
    }

    /**
     * True only when consents exist and profiling is granted.
     */
    suspend fun isProfilingGranted() = gdprPersistence.getGdprSettings()
        ?.otherPermissions
        ?.get(PermissionKey.PROFILING)
        ?.wasGranted == true

    /**
     * The action is emitted before the session action is tracked, and emit suspends while
     * subscribers receive it.
     */
    fun onClickInfoStore(store: Store) {
        viewModelScope.launch {
            actions.emit(ToolbarAction.InfoStoreClicked(store))
            session.trackAction(StoreInfoIdentifier)
        }
    }

    fun onFixPositionClick() {
        viewModelScope.launch {
            actions.emit(ToolbarAction.FixPositionClicked)
            session.trackAction(FixPositionIdentifier)
        }
    }

    /**
     * Stays false until a cross-sell open succeeds, so only the first OpenCrossSell has
     * initialLoad true.
     */
    private var crossSellOpened = false
    fun reloadToolbar() = setupDataToolbar()

    /**
     * Clears the guard so onTapNextFlyerButton can request again after a successful ShowNextFlyer.
     */
    fun resetNextFlyerRequested() {
        nextFlyerRequested = false
    }

    /**
     * Set before the coroutine starts, so repeated taps are ignored until a failure or
     * resetNextFlyerRequested clears it.
     */
    private var nextFlyerRequested = false
    fun onRetailerDetailsClick(retailer: Retailer) {
        viewModelScope.launch(dispatcher) {
            // The tracker event is sent only when both a session id and a flyer exist, but the
            // session action and the toolbar action below are emitted in every case.
            apiOrchestration.getSessionId()?.let { sessionId ->
                flyer?.let { f ->
                    sfTracker.track(
                        TrackingEventFactory.retailerDetailsEvent(
                            locationHandler,
                            f,
                            sessionId,
                            retailer,
                        ),
                    )
                }
            }
            session.trackAction(RetailerDetailsIdentifier)
            actions.emit(ToolbarAction.RetailerDetailsClicked(retailer, flyer.getImpressionIdentifier()))
        }
    }

    /**
     * Any missing flyer, category id or category throws inside runCatching and becomes one
     * WebFlyerEvent.Error. Because tracking, the loading state and the event come before the flag
     * is set, a failure leaves crossSellOpened unchanged.
     */
    fun onTapCrossellIcon() {
        viewModelScope.launch(dispatcher) {
            kotlin.runCatching {
                // Inside this class, Error names the nested sealed class below, not kotlin.Error.
                val flyer = flyer ?: throw Error.NoFlyer()
                val categoryId = flyerCategoryId ?: throw Error.NoFlyerCategoryId()
                val category =
                    categoriesRepository.getCategory(categoryId) ?: throw Error.NoFlyerCategory()
                sfTracker.track(
                    FlyerWebViewEvent.CrossSellOpen(
                        flyer.id,
                        wrapSessionHelper.getSessionUUID(),
                    ),
                )
                toolbarState.emit(ToolbarState.CrossSellLoading)
                events.emit(
                    WebFlyerEvent.OpenCrossSell(
                        flyer = flyer,
                        category = category,
                        initialLoad = !crossSellOpened,
                    ),
                )
                // Set only after the event is emitted, so the next open reports initialLoad false.
                crossSellOpened = true
            }.onFailure {
                events.emit(WebFlyerEvent.Error)
            }
        }
    }

    /**
     * The check and set run on the caller's thread before launching, so a double tap starts one
     * request.
     */
    fun onTapNextFlyerButton() {
        if (nextFlyerRequested) return

        nextFlyerRequested = true
        viewModelScope.launch(dispatcher) {
            runCatching {
                val nextFlyer =
                    getNextFlyerUseCase.getNextFlyer(
                        flyer ?: throw Error.NoFlyer(),
                    ) ?: throw Error.NoNextFlyer()

                // The category id is checked only after the next flyer has been fetched; if it is
                // missing, the fetch result is discarded and Error is emitted.
                events.emit(
                    value = WebFlyerEvent.ShowNextFlyer(
                        flyer = nextFlyer,
                        categoryId = flyerCategoryId ?: throw Error.NoFlyerCategoryId(),
                    ),
                )
            }.onFailure {
                events.emit(WebFlyerEvent.Error)
                // Cleared only on failure so the user can retry, while success keeps it set until
                // resetNextFlyerRequested.
                nextFlyerRequested = false
            }
        }
    }

    /**
     * show comes from the A/B variant, and shimmerEnabled becomes true 20 seconds after init in
     * variant A.
     */
    data class BottomBarState(
        val show: Boolean,
        val shimmerEnabled: Boolean,
    )

    /**
     * One-shot events sent through eventsFlow, lost if no collector is active.
     */
    sealed interface WebFlyerEvent {
        data object CloseCrossSell : WebFlyerEvent

        data class OpenCrossSell(
            val flyer: Flyer,
            val category: Category,
            val initialLoad: Boolean,
        ) : WebFlyerEvent

        data class ShowNextFlyer(
            val flyer: Flyer,
            val categoryId: Int,
        ) : WebFlyerEvent

        /**
         * Carries no cause: every failure in the cross-sell and next-flyer flows maps to this one
         * object.
         */
        data object Error : WebFlyerEvent
    }

    enum class FlyerType {
        NEXT, S2S,
    }

    /**
     * Thrown only inside runCatching blocks here, so the message is never shown, and each subclass
     * only marks which input was missing.
     */
    sealed class Error(override val message: String) : Exception(message) {
        class NoNextFlyer : Error("No Next flyer")
        class NoFlyer : Error("No Flyer")
        class NoFlyerCategoryId : Error("No Category Id")
        class NoFlyerCategory : Error("No Category")
    }
}
