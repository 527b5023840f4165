package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.retailer.contract.repository.RetailerContract
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreUseCase
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaConfig
import it.jalvatia.android.ui.viewer.advretailermedia.model.AdvRetailerMediaHolder
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventTracker
import it.jalvatia.android.ui.viewer.viewerfragment.utils.getFlyerInsertMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Turns the shared viewer state into the viewer's load states: Loading, then one Content per
 * loaded flyer (its pages 1..n with the inserts after their pages, and the closing cross-sell page),
 * Message for an expired flyer, or Error when loading failed.
 */
class ViewerFlyerUseCases(
    private val viewerState: Flow<Result<ViewerSharedState>>,
    private val mutableRetailMediaReady: MutableStateFlow<Boolean>,
    private val eventTracker: ViewerEventTracker,
    private val advRetailerMediaHolder: AdvRetailerMediaHolder,
    private val retailerContractModel: RetailerContract,
    private val shoppingListUseCase: GetNearestStoreUseCase,
) {
    /** Set once a Content was emitted; later Contents are reloads until reset(). */
    private var hasLoaded = false

    fun getViewerFlow(advRetailerMediaConfig: AdvRetailerMediaConfig): Flow<ViewerLoadState> = flow {
        emit(ViewerLoadState.Loading)
        viewerState.collect { result ->
            val state = result.getOrNull()
            if (state == null) {
                emit(ViewerLoadState.Error)
                return@collect
            }
            if (state.isExpired) {
                emit(ViewerLoadState.Message(state.category))
                return@collect
            }
            if (state.pageCount <= 0) {
                emit(ViewerLoadState.Data(state.category))
                return@collect
            }
            // Retail media pages are not laid out here, so the banner may show at once.
            mutableRetailMediaReady.value = advRetailerMediaHolder.isRetailMedia(state.flyer, advRetailerMediaConfig)
            val pages = (1..state.pageCount).map<Int, FlyerPageType> { FlyerPageType.FlyerPage(it) }.toMutableList()
            // Each insert follows its page, at the index the adapter's insert map gives it.
            state.flyerInserts.sortedBy { it.page }.getFlyerInsertMap().forEach { (at, insert) ->
                pages.add(at.index, FlyerPageType.InsertPage(insert))
            }
            pages += FlyerPageType.LastPage
            emit(ViewerLoadState.Content(pages, state, hasLoaded))
            hasLoaded = true
        }
    }

    fun reset() {
        hasLoaded = false
    }
}
