/*
 * Loads the flyers to cross-sell for a given flyer at the device's current location, mixes native
 * ads into that list and exposes the results and UI events as flows. load is the entry point: it
 * fetches flyers on the IO dispatcher, publishes Error or Content through statusViewFlow, and then
 * keeps republishing Content as native ads arrive. Fetching the flyers also sets the banner state
 * from the first flyer and starts listening to the swipe event bus, both gated by a remote-config
 * flag. Clicks, long presses, visibility and menu events are forwarded to CrossellEventHandler,
 * and native ads are destroyed when the view model is cleared.
 */
package it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell

import android.view.MenuItem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.dvc.session.identifiers.CrossSellEvolutionBannerIdf
import com.melretec.sftracker.dvc.session.identifiers.CrossSellEvolutionSwipeIdf

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.di.crossell.CrossellAdvertisePolicy
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepository
import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy
import it.jalvatia.android.ui.mainscreen.data.FlyerAndNativeList
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.Destroyable
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.CrossellEvolutionSwipeEventBus
import it.jalvatia.android.ui.viewer.crossell.event.CrossellEventHandler
import it.jalvatia.android.utils.remoteconfig.CrossellEvolutionRemoteConfig
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Only nativeAdRepository is supplied per instance through FlyerCrossellFactory; every other
 * dependency comes from the injection graph.
 */
@FlowPreview
class FlyerCrossellViewModel @AssistedInject constructor(
    @Assisted private val nativeAdRepository: NativeAdRepository,
    private val crossellEventHandler: CrossellEventHandler,
    private val positionCore: PositionCore,
    private val crossellEvolutionRemoteConfig: CrossellEvolutionRemoteConfig,
    private val crossellEvolutionSwipeEventBus: CrossellEvolutionSwipeEventBus,
    private val flyerCrossellRepository: FlyerCrossellRepository,
    @CrossellAdvertisePolicy internal val advertisePolicyProvider: AdvertisePolicy,
    @IoCoroutinesDispatcher internal val ioCoroutinesDispatcher: CoroutineDispatcher,
) : ViewModel(), Destroyable {

    @AssistedFactory
    fun interface FlyerCrossellFactory {
        fun create(
            nativeAdRepository: NativeAdRepository
        ): FlyerCrossellViewModel
    }

    /**
     * Read from remote config on first use and then kept for the lifetime of this view model, so a
     * later config change is not seen by this instance.
     */
    private val crossellEnabled: Boolean by lazy {
        crossellEvolutionRemoteConfig.getRemoteConfig().isEnabled
    }

    /**
     * Has no replay, so a TriggerSwipe emitted while nobody collects is not delivered to later
     * collectors.
     */
    private val swipeStatusEvents =
        MutableSharedFlow<CrossellEvolutionSwipeStatus>()

    sealed class CrossellEvolutionSwipeStatus {

        data class TriggerSwipe(
            val flyer: Flyer,
        ) : CrossellEvolutionSwipeStatus()
    }

    val crossellEvolutionSwipeStatusViewFlow: SharedFlow<CrossellEvolutionSwipeStatus> =
        swipeStatusEvents

    /**
     * replay = 1 lets a collector that subscribes after the banner was decided still receive the
     * latest status.
     */
    private val bannerStatusEvents = MutableSharedFlow<CrossellEvolutionBannerStatus>(replay = 1)

    /**
     * Repeats are dropped by isSameBannerStatus, so a second ShowBanner for a flyer with the same
     * id is not delivered even if other flyer fields differ.
     */
    val crossellEvolutionBannerFlow = bannerStatusEvents.distinctUntilChanged { old, new ->
        isSameBannerStatus(oldStatus = old, newStatus = new)
    }

    sealed class CrossellEvolutionBannerStatus {
        data object HideBanner : CrossellEvolutionBannerStatus()
        data class ShowBanner(val flyer: Flyer) : CrossellEvolutionBannerStatus()
    }

    /**
     * Stays Loading until load publishes its first Content or Error.
     */
    private val statusViewState = MutableStateFlow<StatusView>(StatusView.Loading)
    val statusViewFlow: StateFlow<StatusView> = statusViewState

    /**
     * Like the swipe events, these one-off actions have no replay and are not delivered to
     * collectors that subscribe later.
     */
    private val actionEvents = MutableSharedFlow<ActionView>()
    val actionViewFlow: SharedFlow<ActionView> = actionEvents

    sealed class StatusView {
        data class Content(val resources: List<IGenericResource>) : StatusView()
        data object Loading : StatusView()
        data object Error : StatusView()
    }

    sealed class ActionView {
        data class LongPress(val resource: IGenericResource) : ActionView()
        data class Click(
            val resource: IGenericResource,
            val source: ImpressionIdentifier
        ) : ActionView()

        data object ErrorAction : ActionView()
    }

    /**
     * Examples: ShowBanner(id 7) then ShowBanner(id 7) counts as the same; ShowBanner(id 7) then
     * ShowBanner(id 9), or ShowBanner then HideBanner, counts as a change.
     */
    private fun isSameBannerStatus(
        oldStatus: CrossellEvolutionBannerStatus, newStatus: CrossellEvolutionBannerStatus
    ) = when (oldStatus) {
        is CrossellEvolutionBannerStatus.ShowBanner -> newStatus is CrossellEvolutionBannerStatus.ShowBanner && (oldStatus.flyer.id == newStatus.flyer.id)
        CrossellEvolutionBannerStatus.HideBanner -> newStatus is CrossellEvolutionBannerStatus.HideBanner
    }

    /**
     * A null flyer ends at Error without any fetch; otherwise the flyers are fetched, shown, and
     * then the coroutine stays alive collecting native ads.
     */
    fun load(flyer: Flyer?) {
        viewModelScope.launch {
            if (flyer == null) {
                emitStatusView(StatusView.Error)
                return@launch
            } else {
                val flyerAndNativeList = FlyerAndNativeList(
                    advertisePolicy = advertisePolicyProvider,
                )
                // Runs the location lookup and repository call on the IO dispatcher while await
                // suspends this coroutine until they finish.
                val loadFlyers = async(context = ioCoroutinesDispatcher) {
                    loadCrossellFlyers(flyer = flyer)
                }
                loadFlyers.await().also { flyers ->
                    if (flyers.isEmpty()) {
                        emitStatusView(StatusView.Error)
                        return@launch
                    } else {
                        flyerAndNativeList.addAll(flyers)
                        // Content with flyers only is shown before native ads are requested, so
                        // the list appears without waiting for ads.
                        emitStatusView(StatusView.Content(flyerAndNativeList.toList()))
                        // Suspends for as long as the native ad flow keeps emitting, so anything
                        // placed after this call would not run until that flow completes.
                        collectListWithNative(flyers, flyerAndNativeList)
                    }
                }
            }
        }
    }

    private suspend fun collectListWithNative(
        flyers: List<Flyer>,
        flyerAndNativeList: FlyerAndNativeList
    ) {
        // Each emission publishes toList() of the shared holder rather than the emitted value; the
        // map in getListWithNative has already added the new ads to that holder.
        getListWithNative(flyers, flyerAndNativeList).flowOn(ioCoroutinesDispatcher)
            .collectLatest {
                emitStatusView(
                    statusView = StatusView.Content(resources = flyerAndNativeList.toList())
                )
            }
    }

    private suspend fun loadCrossellFlyers(flyer: Flyer): List<Flyer> {
        // Without a location no request is made; Error is published and the caller gets an empty
        // list.
        val idcLocation = positionCore.getCurrentIdcLocation().latLng
        if (idcLocation == null) {
            emitStatusView(StatusView.Error)
            return emptyList()
        } else {
            return flyerCrossellRepository.getFlyersCrossSell(flyer, idcLocation)
                .also { crossSellFlyers ->
                    crossellEventHandler.onNumberFlyersAvailable(crossSellFlyers.size)
                    // Only the first flyer drives both the banner and the swipe trigger; with no
                    // flyers the banner is hidden and swipe events are ignored.
                    val firstFlyer = crossSellFlyers.firstOrNull()
                    fetchBannerStatus(firstFlyer)
                    observeSwipeEvents(firstFlyer)
                }
        }
    }

    // Falls back to the plain flyer list when native ads can't be observed.
    private fun getListWithNative(
        flyers: List<Flyer>,
        flyerAndNativeList: FlyerAndNativeList
    ): Flow<List<IGenericResource>> {
        // runCatching covers only building the flow, including the observeNativeAds call itself;
        // exceptions raised later while the flow is collected are not caught here.
        return runCatching {
            // The number of flyers is passed as the count argument, and each batch of ads is added
            // to the holder before the holder itself is emitted as the list.
            nativeAdRepository.observeNativeAds(flyers.size).map { nativeAds ->
                flyerAndNativeList.add(nativeAds)
                flyerAndNativeList
            }
        }.getOrElse {
            flowOf(flyerAndNativeList)
        }
    }

    fun onCrossellEvolutionIntent(origin: ImpressionIdentifier) {
        // Origins other than the two cross-sell identifiers match no branch and are ignored.
        when (origin) {
            CrossSellEvolutionSwipeIdf -> crossellEventHandler.exitCrossellEvolutionSwipe()
            CrossSellEvolutionBannerIdf -> crossellEventHandler.exitCrossellEvolutionBannerClick()
        }
    }

    fun onLongPress(resource: IGenericResource?) {
        if (resource == null) {
            emitActionView(ActionView.ErrorAction)
        } else {
            emitActionView(ActionView.LongPress(resource))
        }
    }

    fun onClick(resource: IGenericResource?, source: ImpressionIdentifier) {
        if (resource == null) {
            emitActionView(ActionView.ErrorAction)
        } else {
            emitActionView(ActionView.Click(resource, source))
            // Only flyer resources also report leaving the viewer, using their id and title.
            if (resource is Flyer) {
                crossellEventHandler.exitViewer(
                    flyerId = resource.id,
                    title = resource.title
                )
            }
        }
    }

    fun becomeVisibleToUser(source: ImpressionIdentifier) =
        crossellEventHandler.becomeVisibleToUser(source)

    fun becomeInvisibleToUser() = crossellEventHandler.becomeInvisibleToUser()

    fun onOptionsItemSelected(item: MenuItem) = crossellEventHandler.onOptionsItemSelected(item)

    fun updateSessionPayload(flyer: Flyer, retailer: Retailer?, category: Category?) =
        crossellEventHandler.updateSessionPayload(flyer, retailer, category)

    /**
     * emit suspends, so it is launched on viewModelScope to keep this callable from non-suspending
     * UI handlers.
     */
    private fun emitActionView(view: ActionView) {
        viewModelScope.launch {
            actionEvents.emit(view)
        }
    }

    /**
     * Launched on viewModelScope so callers on the IO dispatcher can use it; the StateFlow ignores
     * a value equal to the current one, so a repeated Error is not delivered twice.
     */
    private fun emitStatusView(statusView: StatusView) {
        viewModelScope.launch {
            statusViewState.value = statusView
        }
    }

    /**
     * Each call starts a new collector that lasts until viewModelScope is cancelled; runCatching
     * keeps an exception from the bus inside this coroutine.
     */
    private fun observeSwipeEvents(flyer: Flyer?) {
        viewModelScope.launch {
            runCatching {
                // For every bus event, a TriggerSwipe for the captured first flyer is emitted only
                // when the flag is on and a flyer exists.
                crossellEvolutionSwipeEventBus.crossellEvolutionSwipeEvent.collectLatest {
                    if (isCrossellEnabled() && flyer != null) {
                        swipeStatusEvents.emit(
                            CrossellEvolutionSwipeStatus.TriggerSwipe(flyer = flyer)
                        )
                    }
                }
            }
        }
    }

    /**
     * Emits HideBanner whenever the flag is off or there is no flyer, so collectors always receive
     * a definite state.
     */
    private suspend fun fetchBannerStatus(firstFlyer: Flyer?) {
        if (isCrossellEnabled() && firstFlyer != null) {
            bannerStatusEvents.emit(CrossellEvolutionBannerStatus.ShowBanner(firstFlyer))
        } else {
            bannerStatusEvents.emit(CrossellEvolutionBannerStatus.HideBanner)
        }
    }

    private fun isCrossellEnabled(): Boolean {
        return crossellEnabled
    }

    fun onBackPressed() {
        crossellEventHandler.onBackClicked()
    }

    /**
     * Clearing the view model releases native ads through the same path as
     * Destroyable.releaseResources.
     */
    override fun onCleared() {
        releaseResources()
    }

    override fun releaseResources() {
        nativeAdRepository.destroyNativeAds()
    }

    companion object {
        /**
         * The returned factory ignores modelClass and always builds this view model, so it must
         * only be used to request FlyerCrossellViewModel.
         */
        fun provideFactory(
            assistedFactory: FlyerCrossellFactory,
            nativeAdRepository: NativeAdRepository
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(nativeAdRepository) as T
        }
    }
}
