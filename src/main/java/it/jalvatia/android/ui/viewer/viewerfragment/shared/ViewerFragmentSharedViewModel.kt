package it.jalvatia.android.ui.viewer.viewerfragment.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetAllListFromRetailerUseCase
import it.jalvatia.android.ui.viewer.shared.action.ViewerAction
import it.jalvatia.android.ui.viewer.viewerfragment.view.PageActionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Shared by the viewer tab and its page fragments: page actions going up to the tab, and the
 * product or clipped area a page must zoom to. A zoom request waits until the page with its
 * number is listening, then goes out once.
 */
class ViewerFragmentSharedViewModel(
    val viewerEvents: Flow<ViewerAction>,
    getAllListFromRetailerUseCase: GetAllListFromRetailerUseCase = GetAllListFromRetailerUseCase(),
) : ViewModel() {

    private val pageActions = MutableSharedFlow<ConsumableEvent<PageActionState>>(replay = 1)
    private val pagesToListen = mutableSetOf<Int>()
    private var pendingProduct: Pair<String, Int>? = null
    private var pendingArea: Pair<IOverlay, Int>? = null
    private val mutableZoomOnProduct = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 1)
    private val mutableZoomOnArea = MutableSharedFlow<Pair<IOverlay, Int>>(extraBufferCapacity = 1)
    private val mutableSwipeEnabled = MutableStateFlow(true)
    private val mutableVisiblePageScale = MutableStateFlow(0)
    private val mutableFlyerInfoTimerRestarts = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val mutableScreenshotsSaved = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val mutablePageLoadErrors = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The flyer gibs saved in the shopping list, by id; the pages mark them. */
    val listOfFavoriteGibsFlow: Flow<List<String>> =
        getAllListFromRetailerUseCase().map { retailers ->
            retailers
                .flatMap { it.shoppingListsWithItem }
                .flatMap { it.shoppingListItems }
                .mapNotNull { it.flyerGibId }
        }

    /** The flyer gib to zoom to and its page number. */
    val zoomOnProductFlow: SharedFlow<Pair<String, Int>> = mutableZoomOnProduct

    /** The clipped area to zoom to and its page number. */
    val zoomOnAreaFlow: SharedFlow<Pair<IOverlay, Int>> = mutableZoomOnArea

    /** False while the visible page is zoomed, so panning it does not change page. */
    val swipeEnabled: StateFlow<Boolean> = mutableSwipeEnabled

    /** How far the visible page is zoomed, 0 to 100. */
    val visiblePageScale: StateFlow<Int> = mutableVisiblePageScale

    /** Emits each time the user touches a page, so the flyer info stays up. */
    val flyerInfoTimerRestarts: SharedFlow<Unit> = mutableFlyerInfoTimerRestarts

    /** Emits each time a page screenshot was saved to the shopping list. */
    val screenshotsSaved: SharedFlow<Unit> = mutableScreenshotsSaved

    /** Emits each time a page image failed to load. */
    val pageLoadErrors: SharedFlow<Unit> = mutablePageLoadErrors

    fun getPageActions(): Flow<ConsumableEvent<PageActionState>> = pageActions

    fun onPageAction(action: PageActionState) {
        viewModelScope.launch { pageActions.emit(ConsumableEvent(action)) }
    }

    fun openProduct(flyerGibId: String, pageNumber: Int) {
        pendingProduct = flyerGibId to pageNumber
        handleZoomOnProductIfNeeded(pageNumber)
    }

    fun showScreenshot(zoomableArea: IOverlay, pageNumber: Int) {
        pendingArea = zoomableArea to pageNumber
        handleZoomOnAreaIfNeeded(pageNumber)
    }

    fun addPageToListen(pageNumber: Int) {
        pagesToListen.add(pageNumber)
    }

    fun removePageToListen(pageNumber: Int) {
        pagesToListen.remove(pageNumber)
    }

    fun handleZoomOnProductIfNeeded(pageNumber: Int) {
        val product = pendingProduct ?: return
        if (product.second == pageNumber && pageNumber in pagesToListen) {
            pendingProduct = null
            mutableZoomOnProduct.tryEmit(product)
        }
    }

    fun handleZoomOnAreaIfNeeded(pageNumber: Int) {
        val area = pendingArea ?: return
        if (area.second == pageNumber && pageNumber in pagesToListen) {
            pendingArea = null
            mutableZoomOnArea.tryEmit(area)
        }
    }

    fun toggleSwipe(enabled: Boolean) {
        mutableSwipeEnabled.value = enabled
    }

    fun scaleChangedOnVisiblePage(scalePercent: Int) {
        mutableVisiblePageScale.value = scalePercent
    }

    fun restartFlyerInfoTimer() {
        mutableFlyerInfoTimerRestarts.tryEmit(Unit)
    }

    fun onScreenshotSaved() {
        mutableScreenshotsSaved.tryEmit(Unit)
    }

    fun onPageLoadError() {
        mutablePageLoadErrors.tryEmit(Unit)
    }
}
