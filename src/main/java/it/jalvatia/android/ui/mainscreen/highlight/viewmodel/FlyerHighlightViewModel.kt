/*
 * Keeps the home tab's screen state in a StateFlow that starts at Loading. One-shot actions go
 * through a SharedFlow with no replay. Two collectors started in init call load on a new position,
 * and on reconnection while the state is Error. load runs a single job at a time and writes
 * Loading, Content or Error from the repository's flow. Session tracking is driven by the
 * visibility calls and by click exits. The companion factory builds the model through
 * AbstractSavedStateViewModelFactory so that the SavedStateHandle comes from the owner's registry.
 */
package it.jalvatia.android.ui.mainscreen.highlight.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.di.location.LocationBannerIsShow
import com.melretec.location.di.location.ObserveLocationTypeUpdate
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.highlight.HighlightSession
import com.melretec.sftracker.dvc.session.identifiers.BackgroundIdf
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.AddonCtaBoxData
import it.jalvatia.android.addon.contract.model.Banner
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.addon.contract.model.CarouselOfStore
import it.jalvatia.android.addon.contract.model.CtaBoxType
import it.jalvatia.android.addon.contract.model.DefaultPositionBanner
import it.jalvatia.android.addon.contract.model.Domination
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.di.HasConnection
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.di.ObserveNetworkingConnection
import it.jalvatia.android.di.UtmSource
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepository
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The home (highlight) tab: loads its content for the current position, reloads it when the
 * position changes or the connection comes back, and reports the tab's session.
 */
class FlyerHighlightViewModel @AssistedInject constructor(
    @Assisted private val impressionIdentifierFlow: Flow<ImpressionIdentifier>,
    @Assisted private val flyerHighlightRepository: FlyerHighlightRepository,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val sfTracker: SFTracker,
    private val highlightSession: HighlightSession,
    private val categoriesRepository: CategoriesRepository,
    private val positionCore: PositionCore,
    @ObserveLocationTypeUpdate private val locationUpdates: Flow<LatLng>,
    @HasConnection private val hasConnection: () -> Boolean,
    @LocationBannerIsShow private val isLocationBannerShown: () -> Boolean,
    @ObserveNetworkingConnection private val networkConnection: Flow<Boolean>,
    @UtmSource private val utmSource: () -> String,
    @IoCoroutinesDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), Destroyable {

    /**
     * Takes only the per-screen arguments; every other constructor parameter is injected.
     */
    @AssistedFactory
    fun interface HighlightFactory {
        fun create(
            impressionIdentifierFlow: Flow<ImpressionIdentifier>,
            flyerHighlightRepositoryImpl: FlyerHighlightRepository,
            savedStateHandle: SavedStateHandle
        ): FlyerHighlightViewModel
    }

    /**
     * Loading is the initial value. Content holds the full list from the latest emission. Error
     * carries the empty-state type to show.
     */
    sealed class StatusView {
        data class Content(val resources: List<IGenericResource>) : StatusView()
        data object Loading : StatusView()
        data class Error(val type: EmptyStateHelper.EmptyStateType) : StatusView()
    }

    /**
     * ErrorAction is sent when a click or long press arrives with a null resource.
     */
    sealed class ActionView {
        data class Click(val resource: IGenericResource, val source: ImpressionIdentifier) : ActionView()
        data class LongPress(val resource: IGenericResource) : ActionView()
        data object ErrorAction : ActionView()
    }

    private val statusViewState = MutableStateFlow<StatusView>(StatusView.Loading)
    val statusViewFlow: StateFlow<StatusView> = statusViewState

    /**
     * No replay: an action emitted while nothing collects is lost.
     */
    private val actionEvents = MutableSharedFlow<ActionView>()
    val actionViewFlow: SharedFlow<ActionView> = actionEvents

    /**
     * Only load writes this job, so it is the handle a newer load uses to cancel the previous one.
     */
    private var loadJob: Job? = null

    init {
        // Each new position reloads the content.
        viewModelScope.launch {
            // A repeated equal LatLng does not reload; only a changed position does.
            locationUpdates.distinctUntilChanged().collect { load() }
        }
        // Coming back online after a failed load tries again.
        viewModelScope.launch {
            // distinctUntilChanged lets only true after false through, and the filter also needs a
            // current Error. So reconnecting while Content is showing does nothing, and after a
            // failed load false then true reloads once.
            networkConnection.distinctUntilChanged()
                .filter { connected -> connected && statusViewState.value is StatusView.Error }
                .collect { load() }
        }
    }

    /**
     * Loads the content again for the current position; a load still running is cancelled.
     */
    fun load() {
        // Cancelling first stops an older collect from overwriting the state after the new load
        // starts.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Before PositionCore has a location there is no position; a location update loads again.
            val position = runCatching { positionCore.getCurrentIdcLocation().latLng }.getOrNull()
            // The connection is checked first, so being offline with no position shows the
            // disconnected state rather than the API error.
            when {
                !hasConnection() -> statusViewState.value = StatusView.Error(EmptyStateHelper.EmptyStateType.EMPTY_STATE_DISCONNECTED)
                position == null -> statusViewState.value = StatusView.Error(EmptyStateHelper.EmptyStateType.EMPTY_STATE_API_ERROR)
                else -> {
                    // A reload keeps the current content on screen; only an Error or Loading state
                    // switches to Loading.
                    if (statusViewState.value !is StatusView.Content) statusViewState.value = StatusView.Loading
                    // The highlight category is read at each load, so a change takes effect on the
                    // next load.
                    flyerHighlightRepository.fetchContent(categoriesRepository.highlightCategory, position)
                        .flowOn(ioDispatcher)
                        .catch { error ->
                            // A load replaced by a newer one ends here without touching the state.
                            currentCoroutineContext().ensureActive()
                            Timber.e(error)
                            // Every other failure, from the flyers request or the home-by-user
                            // errors, shows the API error state. Each emission replaces the
                            // content, so a category list can update several times as native ads
                            // arrive.
                            statusViewState.value = StatusView.Error(EmptyStateHelper.EmptyStateType.EMPTY_STATE_API_ERROR)
                        }
                        .collect { resources -> statusViewState.value = StatusView.Content(resources) }
                }
            }
        }
    }

    /**
     * A null resource only sends ErrorAction and tracks nothing. Otherwise the exit is recorded
     * before the Click, which names the highlight tab as its source.
     */
    fun onClick(resource: IGenericResource?) {
        if (resource == null) {
            emitAction(ActionView.ErrorAction)
            return
        }
        trackExit(resource)
        emitAction(ActionView.Click(resource, HighlightIdf))
    }

    fun onLongPress(resource: IGenericResource?) {
        emitAction(resource?.let(ActionView::LongPress) ?: ActionView.ErrorAction)
    }

    /**
     * Starts the tab's session, with the origin the tab was opened from.
     */
    fun becomeVisibleToUser() {
        viewModelScope.launch {
            // first() suspends until the impression flow emits, so the categories count and the
            // banner state are reported only after the session has started with that origin.
            highlightSession.startSession(impressionIdentifierFlow.first(), BackgroundIdf)
            highlightSession.onCategoriesShown(categoriesRepository.categoriesList.size)
            highlightSession.onLocationBannerShown(isLocationBannerShown())
        }
    }

    fun becomeInvisibleToUser() {
        highlightSession.endSession()
    }

    /**
     * The utm source the viewability of the tab is reported with.
     */
    fun getUtmSource(): String = utmSource()

    private fun trackExit(resource: IGenericResource) {
        // The first matching branch wins, and a resource of none of these types records no exit.
        when (resource) {
            is Flyer -> highlightSession.onExitViewer()
            is Category -> highlightSession.onExitCategory()
            is Domination -> highlightSession.onExitDomination()
            is CarouselOfProducts -> highlightSession.onExitPlaylist()
            is Banner -> highlightSession.onExitGibs()
            is CarouselOfStore -> highlightSession.onExitStoreCarousel()
            is DefaultPositionBanner -> highlightSession.onExitLocationSettings()
            is AddonCtaBoxData -> when (resource.itemType) {
                CtaBoxType.SHOPPING_LIST -> highlightSession.onExitShoppingList()
                CtaBoxType.PREFERRED_RETAILER -> highlightSession.onExitPreferredRetailers()
            }
        }
    }

    private fun emitAction(action: ActionView) {
        // Launched so callers do not suspend. Because there is no replay, an action emitted while
        // nothing collects is dropped.
        viewModelScope.launch { actionEvents.emit(action) }
    }

    override fun onCleared() {
        // Clearing the model releases the repository's native ads.
        releaseResources()
    }

    override fun releaseResources() {
        flyerHighlightRepository.releaseResources()
    }

    companion object {
        fun provideFactory(
            assistedFactory: HighlightFactory,
            impressionIdentifierFlow: Flow<ImpressionIdentifier>,
            flyerHighlightRepository: FlyerHighlightRepository,
            owner: androidx.savedstate.SavedStateRegistryOwner,
        ): ViewModelProvider.Factory = object : androidx.lifecycle.AbstractSavedStateViewModelFactory(owner, null) {
            // The cast is unchecked because this factory builds a FlyerHighlightViewModel whatever
            // modelClass is asked for.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                assistedFactory.create(impressionIdentifierFlow, flyerHighlightRepository, handle) as T
        }
    }
}
