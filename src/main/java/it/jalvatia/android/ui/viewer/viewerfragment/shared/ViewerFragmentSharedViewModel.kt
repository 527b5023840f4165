package it.jalvatia.android.ui.viewer.viewerfragment.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.ui.viewer.shared.action.ViewerAction
import it.jalvatia.android.ui.viewer.viewerfragment.view.PageActionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shared by the viewer tab and its page fragments: page actions going up to the tab, and the
 * product or clipped area a page must show.
 */
class ViewerFragmentSharedViewModel(
    val viewerEvents: Flow<ViewerAction>,
) : ViewModel() {

    private val pageActions = MutableSharedFlow<ConsumableEvent<PageActionState>>(replay = 1)
    private val mutableProductToOpen = MutableStateFlow<Pair<String, Int>?>(null)
    private val mutableAreaToShow = MutableStateFlow<Pair<IOverlay, Int>?>(null)

    /** The flyer gib to open and its page number. */
    val productToOpen: StateFlow<Pair<String, Int>?> = mutableProductToOpen

    /** The clipped area to zoom to and its page number. */
    val areaToShow: StateFlow<Pair<IOverlay, Int>?> = mutableAreaToShow

    fun getPageActions(): Flow<ConsumableEvent<PageActionState>> = pageActions

    fun onPageAction(action: PageActionState) {
        viewModelScope.launch { pageActions.emit(ConsumableEvent(action)) }
    }

    fun openProduct(flyerGibId: String, pageNumber: Int) {
        mutableProductToOpen.value = flyerGibId to pageNumber
    }

    fun showScreenshot(zoomableArea: IOverlay, pageNumber: Int) {
        mutableAreaToShow.value = zoomableArea to pageNumber
    }
}
