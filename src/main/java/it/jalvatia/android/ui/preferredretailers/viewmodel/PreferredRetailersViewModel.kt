/*
 * Builds the tab's state from a flow that joins the stored preferred retailers with the connection
 * state, loading flyers on every emission, and publishes it as uiState; a separate flow drives the
 * banner. Nothing loads until refresh is called, and each refresh cancels the previous load. User
 * actions launch use cases in viewModelScope without touching uiState: a removal or switch changes
 * the stored rows, and the list follows when the repository flow emits again.
 */
package it.jalvatia.android.ui.preferredretailers.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.UtmMedium
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.preferredretailers.PreferredRetailersImpression
import com.melretec.sftracker.dvc.search.SearchEvent
import com.melretec.sftracker.dvc.session.identifiers.PreferredRetailersIdf
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalvatia.android.data.bus.ApiEngineEventBus
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.NotificationEnabledCheckerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.SwitchNotificationUseCase
import it.jalvatia.android.utils.bus.NetworkConnectionEventBus
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.preferredretailers.PreferredRetailer
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The preferred retailers tab: each followed retailer with its current flyers and its notification
 * switch, plus the leave-review banner.
 */
@HiltViewModel
class PreferredRetailersViewModel @Inject constructor(
    private val getAllPreferredRetailersUseCase: GetAllPreferredRetailersUseCase,
    private val switchNotificationUseCase: SwitchNotificationUseCase,
    private val removePreferredRetailerUseCase: RemovePreferredRetailerUseCase,
    private val notificationEnabledCheckerUseCase: NotificationEnabledCheckerUseCase,
    private val preferredRetailersPreference: PreferredRetailersPreference,
    networkConnectionEventBus: NetworkConnectionEventBus,
    private val tracker: SFTracker,
    private val positionCore: PositionCore,
    private val apiEngineEventBus: ApiEngineEventBus,
    private val leaveReviewSessionHandler: LeaveReviewSessionHandler,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * One followed retailer; flyers is empty when it has none near the user.
     */
    data class PreferredRetailerItem(
        val preferredRetailer: PreferredRetailer,
        val retailer: Retailer,
        val flyers: List<Flyer>
    )

    /**
     * Content comes only from a non-empty stored list, but its items can still be empty when no
     * stored retailer is found in the retailers list.
     */
    sealed class UiState {
        object Loading : UiState()
        object NoConnection : UiState()
        object Empty : UiState()
        data class Content(val items: List<PreferredRetailerItem>) : UiState()
    }

    private val uiStateFlow = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = uiStateFlow

    private val leaveReviewVisibleFlow = MutableStateFlow(false)
    val leaveReviewVisible: StateFlow<Boolean> = leaveReviewVisibleFlow

    private val connectionFlow: Flow<Boolean> = networkConnectionEventBus.observeNetworkConnectionBus

    /**
     * Kept so that a new refresh can cancel the running load, which stops the old collectors from
     * writing to the state flows.
     */
    private var loadJob: Job? = null

    /**
     * Read from the system on each access, not cached.
     */
    val areNotificationsEnabled: Boolean
        get() = notificationEnabledCheckerUseCase()

    /**
     * Reloads the list once the API engine is ready, and again on every connection change; the
     * banner state is read again too.
     */
    fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Suspends until the API engine bus emits true; earlier false values are skipped.
            apiEngineEventBus.observeApiEngineCompleteBus.first { it }
            // A child coroutine, so the banner keeps updating while the list collection below
            // runs, and both stop together when loadJob is cancelled.
            launch {
                leaveReviewSessionHandler.canShowBanner(LeaveReviewSessionHandler.From.PREFERRED_RETAILER)
                    .collect { leaveReviewVisibleFlow.value = it }
            }
            // Nothing comes out until both flows have emitted once. After that, either side
            // re-runs the mapping with the latest of both; for example, regaining connection
            // reloads every retailer's flyers.
            combine(getAllPreferredRetailersUseCase(), connectionFlow) { preferred, isConnected ->
                preferred to isConnected
            }.map { (preferred, isConnected) ->
                when {
                    // Connection is checked first, so an offline user sees NoConnection even with
                    // no stored retailers.
                    !isConnected -> UiState.NoConnection
                    preferred.isEmpty() -> UiState.Empty
                    else -> UiState.Content(loadItems(preferred, currentPosition()))
                }
            }.flowOn(dispatcher)
                .collect { uiStateFlow.value = it }
        }
    }

    /**
     * Matches each stored row to the retailers list by retailer id and drops rows with no match.
     * Flyers are fetched one retailer after another, and a failed fetch gives that retailer an
     * empty list instead of failing the whole load.
     */
    private suspend fun loadItems(preferred: List<PreferredRetailer>, position: LatLng): List<PreferredRetailerItem> {
        val retailers = RetailersRepository.get().getRetailers()
        return preferred.mapNotNull { preferredRetailer ->
            retailers.firstOrNull { it.id == preferredRetailer.retailerId }?.let { retailer ->
                PreferredRetailerItem(
                    preferredRetailer,
                    retailer,
                    getAllPreferredRetailersUseCase.getFlyers(retailer.id, position).getOrDefault(emptyList())
                )
            }
        }
    }

    fun switchNotification(item: PreferredRetailerItem, isEnabled: Boolean) {
        viewModelScope.launch {
            // The returned Result is not read. On success the stored row changes, and the list
            // follows through the repository flow.
            switchNotificationUseCase(item.preferredRetailer.id, isEnabled)
        }
    }

    fun removeRetailer(retailerId: Int) {
        viewModelScope.launch {
            try {
                removePreferredRetailerUseCase(retailerId)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope still stops the coroutine instead of the
                // catch below swallowing it.
                throw e
            } catch (e: Exception) {
                // The list stays as it is when the retailer cannot be removed.
            }
        }
    }

    fun isNotificationDialogSeen(): Boolean = preferredRetailersPreference.isDiscoveryDialogNotificationRetailersSeen()

    fun setNotificationDialogSeen() = preferredRetailersPreference.setDiscoveryDialogNotificationRetailersSeen()

    /**
     * Only records the dismissal. The banner's visibility changes only through the canShowBanner
     * flow collected in refresh.
     */
    fun dismissLeaveReview(dismissType: LeaveReviewSessionHandler.DismissType) {
        viewModelScope.launch {
            leaveReviewSessionHandler.onDismiss(dismissType)
        }
    }

    /**
     * Tracks a screen impression at the current position, tagged with the given origin.
     */
    fun trackScreenView(origin: UtmMedium) {
        val position = currentPosition()
        tracker.trackEvent(
            PreferredRetailersImpression(
                position.latitude.toFloat(),
                position.longitude.toFloat(),
                origin
            )
        )
    }

    fun trackSearchClick() = tracker.trackEvent(SearchEvent.SearchOpen(PreferredRetailersIdf))

    /**
     * The current position; 0,0 while the position has no coordinates.
     */
    private fun currentPosition(): LatLng = positionCore.getCurrentIdcLocation().latLng ?: LatLng(0.0, 0.0)
}
