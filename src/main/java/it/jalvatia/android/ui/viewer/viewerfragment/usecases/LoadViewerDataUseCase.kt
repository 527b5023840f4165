/*
 * Turns connectivity changes and the shared viewer state into a stream of ViewerLoadState values
 * for the flyer viewer. Each connectivity emission restarts the pipeline: offline yields
 * NoConnection, while online loads the viewer state, classifies it and builds the ordered page
 * list. That list mixes in either flyer insert pages from the service or retailer media ad pages.
 * Three mutable fields hold the viewer state, the inserts and whether a Loaded result was already
 * emitted, and all three persist across reconnects for the life of the instance.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import com.melretec.location.data.model.toGoogleLatLng
import com.melretec.location.position.LocationHandler
import com.melretec.networking.service.flyerinsert.FlyerInsertServiceDao
import com.melretec.sftracker.dvc.session.identifiers.ExternalSourceIdentifier
import it.jalvatia.android.data.mapper.toFlyerInserts
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.remote.getApiClient
import it.jalvatia.android.retailer.contract.model.AdvBgPosition
import it.jalvatia.android.retailer.contract.model.GetRetailerMediaAdvBgUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreUseCase
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaConfig
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaIsEnabledUseCase
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaRequestData
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventHandler
import it.jalvatia.android.utils.bus.NetworkConnectionBus
import it.jalvatia.android.utils.location.createLocationHandler
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class LoadViewerDataUseCase(
    private val observeViewerFullData: Flow<Result<ViewerSharedState>>,
    private val viewerEventHandler: ViewerEventHandler,
    private val observeNetworkConnection: Flow<Boolean> = NetworkConnectionBus.observeConnection(),
    private val locationHandler: LocationHandler = createLocationHandler(),
    private val flyerInsertServiceDao: FlyerInsertServiceDao = getApiClient().flyerInsertServiceDao,
    private val advRetailerMediaIsEnabledUseCase: AdvRetailerMediaIsEnabledUseCase,
    private val getRetailerMediaAdvBgUseCase: GetRetailerMediaAdvBgUseCase,
    private val getNearestStoreUseCase: GetNearestStoreUseCase,
) {

    /**
     * Set on the first successful result, then served instead of re-collecting
     * observeViewerFullData, so the event handler is notified once.
     */
    private var viewerFullData: ViewerSharedState? = null

    /**
     * Read when a Loaded state is built and set only after it is emitted, so the first Loaded
     * carries false and later ones true until resetHasFetched.
     */
    private var hasFetched = false

    /**
     * Only non-empty service results are kept, so an empty or failed fetch is retried on the next
     * mapping.
     */
    private var flyerInserts: List<FlyerInsert> = emptyList()

    fun observeStatusViewer(advRetailerMediaConfig: AdvRetailerMediaConfig): Flow<ViewerLoadState> {
        // flatMapLatest cancels the running load whenever connectivity emits again, so only the
        // latest state drives output.
        return observeNetworkConnection
            .flatMapLatest { fetchViewerFullData(it, advRetailerMediaConfig) }
    }

    fun resetHasFetched() {
        hasFetched = false
    }

    private fun fetchViewerFullData(isConnected: Boolean, advRetailerMediaConfig: AdvRetailerMediaConfig): Flow<ViewerLoadState> {
        if (!isConnected) return flowOf(ViewerLoadState.NoConnection)

        // getOrThrow rethrows a failed Result, ending the flow with that exception for the
        // collector.
        return getViewerFullData()
            .flatMapMerge { flowOf(mapToStatusViewer(it.getOrThrow(), advRetailerMediaConfig)) }
            .onEach { if (it is ViewerLoadState.Loaded) hasFetched = true }
    }

    private fun getViewerFullData(): Flow<Result<ViewerSharedState>> {
        val viewerFullDataFlow = viewerFullData?.let {
            flowOf(Result.success(it))
        } ?: observeViewerFullData.onEach {
            it.getOrNull()?.let { data ->
                viewerFullData = data
                viewerEventHandler.onViewerFullDataLoaded(viewerFullData!!)
            }
        }

        return viewerFullDataFlow
    }

    /**
     * Flyers marked external or with any layoutVersion other than 1 skip page building entirely.
     */
    private fun Flyer.isUnsupportedFlyer() = isExternal || layoutVersion != 1

    private suspend fun mapToStatusViewer(viewerState: ViewerSharedState, advRetailerMediaConfig: AdvRetailerMediaConfig): ViewerLoadState {
        if (viewerState.flyer.isUnsupportedFlyer()) return viewerState.toStatus()

        return if (!viewerState.pages.isEmpty()) {
            val pageCount = viewerState.pages.size
            // Flyer pages are numbered from 1, so a 3-page flyer gives FlyerPage(1), FlyerPage(2),
            // FlyerPage(3).
            val pages = arrayListOf<FlyerPageType>().apply {
                (1..pageCount).forEach { pageNumber ->
                    add(FlyerPageType.FlyerPage(pageNumber))
                }
            }

            val flyer = viewerState.flyer
            if (!advRetailerMediaIsEnabledUseCase.isEnabled(flyer, advRetailerMediaConfig)) {
                // Each insert goes in at the list index given by its page, in returned order, so
                // earlier insertions shift the indices that later ones land on.
                retrieveFlyerInsertByFlyer(flyer, advRetailerMediaConfig, pageCount)
                    .map { FlyerPageType.FlyerInsertPage(it) }
                    .forEach { pages.add(it.flyerInsert.page, it) }
            } else {
                // A failed background lookup falls back to orEmpty instead of failing the load,
                // and a failed store lookup leaves the id null.
                val bgImage = getRetailerMediaAdvBgUseCase.getBackground(flyer.retailerId, AdvBgPosition.CENTRAL).getOrNull().orEmpty()
                val nearestStoreId = getNearestStoreUseCase.getNearestStore(flyer.id).getOrNull()?.id

                // Inserts an ad page after every pageInterval flyer pages
                var pagePosition = advRetailerMediaConfig.pageInterval
                val offset = 1
                // With 6 pages and interval 2: ads go in at 2 (after P2) and 5 (after P4), then
                // position 8 is not below 7, so the loop stops. The interval-plus-one step skips
                // the ad just added, so index pagePosition - 1 always holds a FlyerPage and the
                // cast holds.
                while (pagePosition < pages.size - offset) {
                    val page = pages[pagePosition - offset] as FlyerPageType.FlyerPage
                    val viewerUrl = viewerState.trackingInfo.run {
                        AdvRetailerMediaRequestData(
                            flyer.id,
                            sourceId,
                            sourceTypeId,
                            flyer.categoryId,
                            nearestStoreId,
                            advRetailerMediaConfig.format
                        )
                    }

                    pages.add(pagePosition, FlyerPageType.AdvRetailerMediaPage(bgImage, page.pageNumber, viewerUrl))
                    pagePosition += advRetailerMediaConfig.pageInterval + offset
                }
            }

            // LastPage is appended after all inserts or ads, so it always closes the list.
            pages.add(FlyerPageType.LastPage)

            // toList hands out a copy, so the working ArrayList is not shared with the consumer.
            ViewerLoadState.Loaded(viewerState, pages.toList(), hasFetched)
        } else {
            ViewerLoadState.EmptyFlyer
        }
    }

    private suspend fun retrieveFlyerInsertByFlyer(
        flyer: Flyer,
        advRetailerMediaConfig: AdvRetailerMediaConfig,
        pageCount: Int
    ): List<FlyerInsert> {
        // The insert fetch is skipped again here, so the helper returns nothing when retailer
        // media ads are active even if called directly.
        if (advRetailerMediaIsEnabledUseCase.isEnabled(flyer, advRetailerMediaConfig)) return emptyList()

        if (flyerInserts.isNotEmpty())
            return flyerInserts

        // The current position is sent with the request.
        val location = locationHandler.getCurrentPosition().toGoogleLatLng()

        return flyerInsertServiceDao
            .getFlyerInserts(
                flyer.id,
                location.latitude,
                location.longitude
            )
            .getOrNull()
            ?.toFlyerInserts(pageCount)
            .also {
                if (it != null) flyerInserts = it
            }.orEmpty()
    }

    private fun ViewerSharedState.toStatus(): ViewerLoadState {
        // Only the session identifier type decides between the two unsupported states, and both
        // carry viewerData.
        return if (sessionIdentifier is ExternalSourceIdentifier) {
            ViewerLoadState.UnsupportedFlyerExternal(viewerData)
        } else {
            ViewerLoadState.UnsupportedFlyer(viewerData)
        }
    }
}
