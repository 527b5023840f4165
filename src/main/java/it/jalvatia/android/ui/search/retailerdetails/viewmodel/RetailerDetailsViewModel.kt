/*
 * Drives a retailer details screen. load() takes the retailer from the constructor or from saved
 * state, then watches network connectivity. While connected and with a known position, it combines
 * the hero image, the retailer's content merged with the flyers from FlyersEasyBuyRepository, and
 * the site and card buttons into one list, published as StatusView.Content. Screen state leaves
 * through statusViewFlow, which also tracks empty states as they pass, and one-shot user actions
 * leave through actionViewFlow. The latest list is kept in resources for the impression and tap
 * trackers, and the visibility callbacks make impression tracking fire once per visible period.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewmodel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.emptystate.EmptyStateEvent
import com.melretec.sftracker.dvc.emptystate.EmptyStateEventTypeParameter
import com.melretec.sftracker.dvc.playlist.ClickSource
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailEvent
import com.melretec.sftracker.dvc.session.identifiers.BannerRetailerIdf
import com.melretec.sftracker.dvc.session.identifiers.CardPlusLandingIdf
import com.melretec.sftracker.dvc.session.identifiers.CardPlusLaunchIdf
import com.melretec.sftracker.dvc.session.identifiers.CategorySeeAllIdf
import com.melretec.sftracker.dvc.session.identifiers.GibsRetailerIdf
import com.melretec.sftracker.dvc.session.identifiers.PlaylistRetailerIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsButtonSiteIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsHeroImageIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import com.melretec.sftracker.dvc.useraction.EmptyStateType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.addon.contract.model.EmptyStateInsideList
import it.jalvatia.android.addon.contract.model.RetailerCardplusButton
import it.jalvatia.android.addon.contract.model.RetailerSiteButton
import it.jalvatia.android.data.flyereasybuy.FlyersEasyBuyRepository
import it.jalvatia.android.data.mapper.toAssetHeroImage
import it.jalvatia.android.data.model.ShoppingPlaylistImpressionListener
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.UriHelper
import it.jalvatia.android.di.HasConnection
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.di.IsTablet
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.cardplus.utils.CardPlusContract
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.RetailerContentRepository
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailSessionListener
import it.jalvatia.android.ui.search.retailerdetails.createRetailerList
import it.jalvatia.android.ui.search.retailerdetails.updateCardplusButtonIfNeeded
import it.jalvatia.android.utils.bus.NetworkConnectionEventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * The four assisted arguments come from the screen at creation time through
 * RetailerDetailsFactory; Dagger injects the rest. A null retailer is allowed because load() can
 * fall back to the copy stored in savedStateHandle.
 */
class RetailerDetailsViewModel @AssistedInject constructor(
    @Assisted private val retailer: Retailer?,
    @Assisted private val retailerContentRepository: RetailerContentRepository,
    @Assisted private val retailerDetailSessionListener: RetailerDetailSessionListener,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val cardPlusContract: CardPlusContract,
    private val tracker: SFTracker,
    private val apiOrchestration: ApiOrchestration,
    private val positionCore: PositionCore,
    private val uriHelper: UriHelper,
    private val flyersEasyBuyRepository: FlyersEasyBuyRepository,
    @HasConnection private val hasConnection: () -> Boolean,
    @IsTablet private val isTablet: Boolean,
    networkConnectionCoroutinesEventBus: NetworkConnectionEventBus,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Dagger generates this factory; provideFactory uses it so that the SavedStateHandle handed
     * over by the platform reaches the constructor.
     */
    @AssistedFactory
    interface RetailerDetailsFactory {
        fun create(
            retailer: Retailer?,
            retailerContentRepository: RetailerContentRepository,
            retailerDetailSessionListener: RetailerDetailSessionListener,
            savedStateHandle: SavedStateHandle
        ): RetailerDetailsViewModel
    }

    /**
     * Screen states published through statusFlow; Loading is the initial value and Content carries
     * the full list to render.
     */
    sealed class StatusView {
        object Loading : StatusView()
        object NoConnection : StatusView()
        data class Content(val resources: List<IGenericResource>) : StatusView()
        object Error : StatusView()
    }

    /**
     * One-shot events for the view: Click carries the impression source to report, and ErrorAction
     * is sent when a click or long press arrives with no resource.
     */
    sealed class ActionView {
        data class Click(val resource: IGenericResource, val source: ImpressionIdentifier) : ActionView()
        data class LongPress(val resource: IGenericResource) : ActionView()
        object ErrorAction : ActionView()
    }

    /**
     * Being a StateFlow, setting a value equal to the current one (for example a Content with an
     * equal list) does not re-emit it, so applyEmptyState does not run again for it.
     */
    private val statusFlow = MutableStateFlow<StatusView>(StatusView.Loading)
    /**
     * applyEmptyState runs for each value seen by each collector, so a second collector would
     * track empty states again.
     */
    val statusViewFlow: Flow<StatusView> = statusFlow.onEach(::applyEmptyState)

    /**
     * Created with no replay and no buffer, so an action emitted while nobody collects is dropped
     * rather than queued.
     */
    private val actionFlow = MutableSharedFlow<ActionView>()
    val actionViewFlow: SharedFlow<ActionView> = actionFlow

    private val connectionCoroutinesFlow: Flow<Boolean> = networkConnectionCoroutinesEventBus.observeNetworkConnectionBus

    /**
     * Last list published as Content; the hero and site-button trackers search it, and
     * updateCardplusIfNeeded rebuilds it.
     */
    private var resources: MutableList<IGenericResource> = mutableListOf()
    /**
     * Latest merged content list, whose size is reported to the session listener again each time
     * the screen becomes visible.
     */
    private var flyers: List<IGenericResource> = mutableListOf()
    /**
     * Becomes true after the first combined list arrives; until then impression tracking and card
     * button updates do nothing.
     */
    private var contentReady: Boolean = false
    /**
     * Set by trackVisibleImpressions and cleared by onBecomeInvisible, so the impressions fire at
     * most once per visible period.
     */
    private var impressionTracked: Boolean = false
    /**
     * Empty state last tracked, used both to skip repeats of the same in-list empty state and to
     * re-track it in onBecomeVisible.
     */
    private var lastEmptyState: EmptyStateEventTypeParameter? = null
    private var loadJob: Job? = null

    fun load() {
        // Cancels the collection started by an earlier fetchRetailerContent before a new one is
        // launched.
        loadJob?.cancel()
        viewModelScope.launch {
            // The constructor argument takes precedence; the saved-state copy is read only when it
            // is null.
            val safeRetailer = retailer ?: restoreRetailer(savedStateHandle)

            if (safeRetailer == null) {
                statusFlow.value = StatusView.Error
                return@launch
            }

            fetchRetailerContent(safeRetailer)
        }
    }

    /**
     * Re-sends the current empty state and the flyer count on each return to view; the impressions
     * go out only if they were reset by onBecomeInvisible.
     */
    fun onBecomeVisible() {
        trackVisibleImpressions()
        trackEmptyStateViewed()

        if (flyers.isNotEmpty()) {
            retailerDetailSessionListener.flyerShown(flyers.size)
        }
    }

    fun onClick(resource: IGenericResource?, source: ImpressionIdentifier) {
        if (resource == null) {
            emitAction(ActionView.ErrorAction)
            return
        }

        // Starts as the caller's source; some type codes replace it with a fixed identifier before
        // the Click action is emitted.
        var originalSource = source
        // Raw resource type codes reported by IGenericResource.resourceType
        when (resource.resourceType) {
            // Each listed code sets the session exit identifier; 20 and 21 also record a click on
            // the playlist card, and 29 and 30 also send a tap event. Unlisted codes leave the
            // session exit as it is and keep the caller's source.
            15 -> {
                originalSource = PlaylistRetailerIdf
                changeSessionExit(PlaylistRetailerIdf)
            }

            // Codes 20 and 21 rely on the resource implementing
            // ShoppingPlaylistImpressionListener; the cast throws if it does not.
            20 -> {
                originalSource = PlaylistRetailerIdf
                changeSessionExit(GibsRetailerIdf)
                (resource as ShoppingPlaylistImpressionListener).recordClick(ClickSource.SHOW_ALL)
            }

            21 -> {
                originalSource = BannerRetailerIdf
                changeSessionExit(GibsRetailerIdf)
                (resource as ShoppingPlaylistImpressionListener).recordClick(ClickSource.BANNER)
            }

            29 -> {
                changeSessionExit(RetailerDetailsHeroImageIdf)
                trackHeroImageTap()
            }

            31 -> {
                // The exit depends on whether the card app is installed at tap time, not at load
                // time.
                changeSessionExit(
                    if (cardPlusContract.isCardPlusInstalled()) CardPlusLaunchIdf else CardPlusLandingIdf
                )

            }

            30 -> {
                changeSessionExit(RetailerDetailsButtonSiteIdf)
                trackButtonSiteTap()

            }

            13 -> changeSessionExit(ViewerIdf)

            22 -> changeSessionExit(ViewerIdf)

            // Here the replaced source is also the exit identifier, so both report
            // CategorySeeAllIdf.
            19 -> {
                originalSource = CategorySeeAllIdf
                changeSessionExit(originalSource)
            }

            24 -> changeSessionExit(ViewerIdf)

            else -> Unit
        }

        // Every non-null resource ends in a Click action, whatever its type code.
        emitAction(ActionView.Click(resource, originalSource))
    }

    fun onLongPress(resource: IGenericResource?) =
        if (resource == null) {
            emitAction(ActionView.ErrorAction)
        } else {
            emitAction(ActionView.LongPress(resource))
        }

    /**
     * Acts only on the retailer passed at construction and only after content is ready. It
     * rebuilds the card button (null when card support is disabled) and republishes the stored
     * list with that button swapped in through updateCardplusButtonIfNeeded.
     */
    fun updateCardplusIfNeeded() {
        retailer?.let { safeRetailer ->
            if (contentReady) {
                val cardplus = takeIf { cardPlusContract.isCardPlusEnabled() }?.run {
                    RetailerCardplusButton(
                        safeRetailer,
                        cardPlusContract.hasLoyaltyProgram(safeRetailer)
                    )
                }
                viewModelScope.launch {
                    statusFlow.value = StatusView.Content(resources.updateCardplusButtonIfNeeded(cardplus))
                }
            }
        }
    }

    fun trackViewLastItem() {
        tracker.trackEvent(RetailerDetailEvent.ViewLastRetailerItem(retailerId, retailerName))
    }

    fun onBecomeInvisible() {
        impressionTracked = false
    }

    /**
     * Falls back to 0 when no retailer was passed at construction, so tracked events then carry id
     * 0.
     */
    private val retailerId: Int
        get() = retailer?.id ?: 0

    /**
     * Falls back to an empty name in the same case as retailerId.
     */
    private val retailerName: String
        get() = retailer?.name ?: ""

    /**
     * collectLatest cancels an unfinished loadRetailerContent whenever a new connection value
     * arrives. For example, a drop to offline while content loads cancels the load and shows
     * NoConnection, and coming back online starts a fresh load.
     */
    private fun fetchRetailerContent(safeRetailer: Retailer) {
        loadJob = viewModelScope.launch {
            // Any failure while collecting, other than cancellation, replaces the screen with an
            // API-error empty state.
            runCatching {
                observeConnection()
                    .flowOn(dispatcher)
                    .collectLatest { isConnected ->
                        if (isConnected) {
                            // Without a position there is nothing to query with, so the screen
                            // goes to Error rather than staying on Loading.
                            val position = positionCore.currentIdcLocation.latLng
                            if (position != null) {
                                loadRetailerContent(safeRetailer, position)
                            } else {
                                statusFlow.value = StatusView.Error
                            }
                        } else {
                            statusFlow.value = StatusView.NoConnection
                        }
                    }
            }.let { result ->
                if (result.exceptionOrNull() !is CancellationException) {
                    // reportFailure acts only on a failed result, so a collection that ends
                    // normally leaves the current status unchanged.
                    reportFailure(
                        result,
                        StatusView.Content(listOf(EmptyStateInsideList(EmptyStateType.EMPTY_STATE_API_ERROR)))
                    )
                }
            }
        }
    }

    /**
     * Each of the three flows yields one value, except for whatever fetchContent emits, so the
     * list is rebuilt each time the retailer content emits. createRetailerList receives the site
     * button first and the card button last.
     */
    private suspend fun loadRetailerContent(safeRetailer: Retailer, safePosition: LatLng) {
        val heroImage: Flow<AssetHeroImage?> = fetchHeroImage(safeRetailer.id)
        val playlistWithLeaflets = fetchRetailerResources(safeRetailer, safePosition)
        val buttons = buildButtons(safeRetailer)

        combine(heroImage, playlistWithLeaflets, buttons) { hero, list, buttonsList ->
            createRetailerList(hero, buttonsList.first, list, buttonsList.second)
        }
            .flowOn(dispatcher)
            .collectLatest { list ->
                resources = list.toMutableList()
                // resources must be set before trackVisibleImpressions, because the hero and
                // site-button impressions look for their items in it.
                contentReady = true
                trackVisibleImpressions()
                statusFlow.value = StatusView.Content(list)
            }
    }

    /**
     * Builds a single pair: first the site button, only when the retailer has a non-empty url, and
     * second the card button, only when card support is enabled. If checking card support throws,
     * the card button is null instead of failing the whole list.
     */
    private fun buildButtons(safeRetailer: Retailer) =
        flowOf(
            Pair(
                takeIf { safeRetailer.url.isNotEmpty() }?.run {
                    RetailerSiteButton(safeRetailer)
                },
                try {
                    takeIf { cardPlusContract.isCardPlusEnabled() }?.run {
                        RetailerCardplusButton(
                            safeRetailer,
                            cardPlusContract.hasLoyaltyProgram(safeRetailer)
                        )
                    }
                } catch (exception: Exception) {
                    null
                }
            )
        )

    /**
     * Merges the retailer content with the separately fetched flyers, records the merged list as
     * flyers, and reports its size to the session listener on the main thread. If fetchContent
     * throws, the result is a one-item API-error empty state and the listener is told zero.
     */
    private suspend fun fetchRetailerResources(
        safeRetailer: Retailer,
        safePosition: LatLng
    ): Flow<List<IGenericResource>> {
        return try {
            val playlist = retailerContentRepository.fetchContent(
                safeRetailer,
                safePosition
            )

            // For example, content [A, B, C] and flyers [B] give [A, C, B]: B is dropped from its
            // place and appended at the end.
            playlist
                // An easy-buy flyer comes back in the plain list too: it is shown once, in its section.
                .combine(fetchFlyersEasyBuy(safeRetailer, safePosition)) { left, right -> left.filterNot { it in right } + right }
                .onEach { resources ->
                    withContext(Dispatchers.Main.immediate) {
                        // Switching to the main dispatcher keeps writes to flyers and calls to the
                        // listener on the same thread that onBecomeVisible uses.
                        flyers = resources.toMutableList()
                        retailerDetailSessionListener.flyerShown(resources.size)
                    }
                }
                .trackShoppingPlaylistImpression()
        } catch (error: Throwable) {
            Timber.e(error)
            flyers = mutableListOf()
            retailerDetailSessionListener.flyerShown(flyers.size)
            flowOf(listOf(EmptyStateInsideList(EmptyStateType.EMPTY_STATE_API_ERROR)))
        }
    }

    // Emits null when the hero image has no valid url, a default image when the request fails
    private suspend fun fetchHeroImage(retailerId: Int): Flow<AssetHeroImage?> =
        flowOf(
            apiOrchestration.assetsServiceDao.getRetailerAssets(
                retailerId,
                takeIf { isTablet }?.let { "image_hero_big" } ?: "image_hero"
            )
                .map { asset ->
                    asset.toAssetHeroImage()
                        .takeIf { image -> image.imageUrl?.let { url -> uriHelper.isValidUrl(url) } == true }
                }
                .getOrDefault(AssetHeroImage())
        )

    /**
     * As with the hero image, the request runs when this function is called, and any exception
     * turns into an empty list so the content still shows without flyers.
     */
    private suspend fun fetchFlyersEasyBuy(
        retailer: Retailer,
        position: LatLng
    ): Flow<List<IGenericResource>> =
        flowOf(
            try {
                flyersEasyBuyRepository.getFlyersEasyBuy(
                    retailer,
                    position
                )
            } catch (error: Throwable) {
                emptyList()
            }
        )

    /**
     * On each emission it passes on a copy of the list and records an impression on every playlist
     * card in it, so a re-emitted list records its cards again.
     */
    private fun Flow<List<IGenericResource>>.trackShoppingPlaylistImpression() =
        map {
            it.toList().also { resources ->
                resources.filterIsInstance<ShoppingPlaylistImpressionListener>()
                    .forEach { playlistCard -> playlistCard.recordImpression() }
            }
        }

    /**
     * Called both when content arrives and when the screen becomes visible; whichever happens
     * first after content is ready sends the impressions.
     */
    private fun trackVisibleImpressions() {
        if (contentReady && !impressionTracked) {
            impressionTracked = true

            trackTabOffersImpression()
            trackHeroImpression()
            trackButtonSiteImpression()
        }
    }

    /**
     * Sent only when a retailer was passed at construction, even though it uses the retailerId
     * fallback.
     */
    private fun trackTabOffersImpression() {
        retailer?.let {
            tracker.trackEvent(RetailerDetailEvent.ImpressionTabOffers(retailerId))
        }
    }

    /**
     * Uses the first hero image in resources; nothing is sent if createRetailerList put none in
     * the list.
     */
    private fun trackHeroImpression() =
        resources.filterIsInstance<AssetHeroImage>()
            .firstOrNull()
            ?.let { heroImage ->
                retailer?.let {
                    tracker.trackEvent(
                        RetailerDetailEvent.ImpressionHeroImage(
                            heroImage.urlOnClick,
                            retailerId
                        )
                    )
                }
            }

    /**
     * Sent only if the list holds a site button, which buildButtons creates only for a non-empty
     * url.
     */
    private fun trackButtonSiteImpression() =
        resources.filterIsInstance<RetailerSiteButton>()
            .firstOrNull()
            ?.let { _ ->
                retailer?.let { safeRetailer ->
                    tracker.trackEvent(
                        RetailerDetailEvent.ImpressionButtonSite(
                            safeRetailer.url,
                            retailerId
                        )
                    )
                }
            }

    /**
     * Maps each status to an empty-state parameter and tracks it. Content with an in-list empty
     * state equal to the last one returns early, so it is tracked once; NoConnection and Error are
     * tracked each time they pass. For example, API_ERROR content twice, then NoConnection, then
     * API_ERROR content gives three events.
     */
    private fun applyEmptyState(it: StatusView) {
        val currentEmptyState = when (it) {
            is StatusView.Loading -> null
            is StatusView.NoConnection -> EmptyStateEventTypeParameter.NO_CONNECTION
            is StatusView.Error -> EmptyStateEventTypeParameter.API_ERROR
            is StatusView.Content -> if (it.resources.any { emptyState -> emptyState is EmptyStateInsideList }) {
                findEmptyStateParameter(it.resources).also { parameter ->
                    // The same empty state inside the list is tracked only once
                    if (lastEmptyState == parameter) return
                }
            } else {
                // Loading and Content without an empty state clear lastEmptyState, so a later
                // empty state is tracked even if it matches an earlier one.
                null
            }
        }

        lastEmptyState = currentEmptyState
        trackEmptyStateViewed()
    }

    /**
     * Sends nothing when lastEmptyState is null.
     */
    private fun trackEmptyStateViewed() =
        lastEmptyState?.let { emptyState ->
            tracker.trackEvent(
                EmptyStateEvent.Viewed(
                    RetailerDetailsIdf,
                    emptyState.value,
                    retailerId
                )
            )
        }

    /**
     * Only called after applyEmptyState has seen an EmptyStateInsideList in the list; empty-state
     * types other than no-content and API-error map to null, which clears lastEmptyState.
     */
    private fun findEmptyStateParameter(resources: List<IGenericResource>) =
        (resources.firstOrNull { it is EmptyStateInsideList } as EmptyStateInsideList).let {
            when (it.getEmptyStateType) {
                EmptyStateType.EMPTY_STATE_NO_CONTENT -> EmptyStateEventTypeParameter.NO_CONTENT
                EmptyStateType.EMPTY_STATE_API_ERROR -> EmptyStateEventTypeParameter.API_ERROR
                else -> null
            }
        }

    /**
     * If the bus flow fails, the current connectivity from hasConnection is emitted once and the
     * flow then ends, so the screen keeps the state that last value produced.
     */
    private fun observeConnection() =
        connectionCoroutinesFlow.catch { throwable ->
            emit(hasConnection.invoke())
            Timber.e("ObserveNetworkConnection Error -> $throwable")
        }

    private fun reportFailure(
        result: Result<*>,
        statusView: StatusView
    ) {
        // Sets the given status only on failure, and does not log cancellations.
        result.onFailure { throwable ->
            statusFlow.value = statusView
            if (throwable !is CancellationException) {
                Timber.e(throwable)
            }
        }
    }

    /**
     * Sends a tap only when the first hero image in resources has a click url.
     */
    private fun trackHeroImageTap() =
        resources.filterIsInstance<AssetHeroImage>()
            .firstOrNull()
            ?.let { heroImage ->
                retailer?.let {
                    heroImage.urlOnClick?.let { onClick ->
                        tracker.trackEvent(
                            RetailerDetailEvent.OnTapHeroImage(
                                onClick,
                                retailerId
                            )
                        )
                    }
                }
            }

    private fun trackButtonSiteTap() =
        resources.filterIsInstance<RetailerSiteButton>()
            .firstOrNull()
            ?.let { _ ->
                retailer?.let { safeRetailer ->
                    tracker.trackEvent(
                        RetailerDetailEvent.OnTapButtonSite(
                            safeRetailer.url,
                            retailerId
                        )
                    )
                }
            }

    private fun changeSessionExit(identifier: ImpressionIdentifier) =
        retailerDetailSessionListener.changeExit(identifier)

    /**
     * emit suspends until subscribers receive the value, so it runs in its own coroutine, letting
     * callers return at once.
     */
    private fun emitAction(action: ActionView) {
        viewModelScope.launch { actionFlow.emit(action) }
    }

    companion object {
        /**
         * Key of the retailer inside the bundle stored under SAVED_INSTANCE_BUNDLE.
         */
        private const val RETAILER = ".extra_retailer"
        const val SAVED_INSTANCE_BUNDLE = ".saveInstance_bundle"

        /**
         * Wraps the retailer in a Bundle under SAVED_INSTANCE_BUNDLE; a null retailer leaves the
         * handle unchanged, so an earlier saved retailer stays.
         */
        fun saveRetailer(retailer: Retailer?, savedStateHandle: SavedStateHandle) {
            retailer?.let {
                savedStateHandle[SAVED_INSTANCE_BUNDLE] = Bundle().apply {
                    putParcelable(RETAILER, retailer)
                }
            }
        }

        /**
         * Returns null when the bundle or the retailer key is missing. From API 33 it uses the
         * typed getParcelable; before that it reads an untyped Parcelable and casts it safely.
         */
        fun restoreRetailer(savedStateHandle: SavedStateHandle): Retailer? =
            savedStateHandle.get<Bundle>(RetailerDetailsViewModel.SAVED_INSTANCE_BUNDLE)?.let { bundle ->
                when {
                    bundle.containsKey(RETAILER) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(RETAILER, Retailer::class.java)
                        } else {
                            bundle.getParcelable<Parcelable>(RETAILER) as? Retailer
                        }
                    }

                    else -> null
                }
            }

        /**
         * The created factory ignores key and modelClass and always builds a
         * RetailerDetailsViewModel, passing the platform-created SavedStateHandle as the fourth
         * argument.
         */
        fun provideFactory(
            assistedFactory: RetailerDetailsFactory,
            retailer: Retailer?,
            retailerContentRepository: RetailerContentRepository,
            retailerDetailSessionListener: RetailerDetailSessionListener,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory = object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

            // The unchecked cast to T holds only when modelClass is RetailerDetailsViewModel or
            // one of its supertypes.
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                assistedFactory.create(
                    retailer,
                    retailerContentRepository,
                    retailerDetailSessionListener,
                    handle
                ) as T
        }
    }
}
