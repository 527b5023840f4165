package it.jalvatia.android.ui.viewer.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.CrossSellGalleryIdf
import it.jalvatia.android.data.model.publication.PublicationPage
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.ItemTabBarViewer
import it.jalvatia.android.ui.viewer.shared.action.CrossellFragmentAction
import it.jalvatia.android.ui.viewer.shared.action.OpenProductDetailFromShoppingList
import it.jalvatia.android.ui.viewer.shared.action.ShowScreenshotFromShoppingList
import it.jalvatia.android.ui.viewer.shared.action.ViewerAction
import it.jalvatia.android.ui.viewer.shared.action.ViewerActionListener
import it.jalvatia.android.ui.viewer.shared.action.ViewerActivityAction
import it.jalvatia.android.ui.viewer.shared.action.coroutines.ViewerPageAction
import it.jalvatia.android.ui.viewer.shared.status.LandingStatus
import it.jalvatia.android.ui.viewer.shared.status.LandingStatusController
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.ui.viewer.shared.status.isLanding
import it.jalvatia.android.ui.viewer.viewerfragment.view.ViewerFragmentAction
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.NavigationEvent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyer.FlyerMenuEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Activity-scoped hub of the landing activity: the viewer tab, the cross-sell page and the
 * shopping list tab talk to each other through it.
 */
class ViewerSharedViewModel(
    private val parameters: SharedViewModelParameters,
    val viewerData: ViewerBaseData?,
    private val loadViewerStateUseCase: LoadViewerStateUseCase = LoadViewerStateUseCase(),
) : ViewModel(), ViewerActionListener {

    private val mutableStatus = MutableStateFlow(ViewerStatus.VIEWER_PAGE)
    private val viewerEvents = MutableSharedFlow<ViewerAction>()
    private val crossellFragmentActions = MutableSharedFlow<CrossellFragmentAction>()
    private val pageChanges = MutableSharedFlow<Boolean>()
    private val mutableCurrentPage = MutableStateFlow(viewerData?.pageNumber ?: 1)
    private val mutableFlyerShown = MutableStateFlow(false)

    /**
     * Set by the viewer's flyer use cases once the retail-media banner may be shown.
     */
    val retailMediaReady = MutableStateFlow(false)

    /** The flyer page number the viewer is on. */
    val currentPage: StateFlow<Int> = mutableCurrentPage.asStateFlow()

    /** True once the viewer reported its flyer as shown. */
    val flyerShown: StateFlow<Boolean> = mutableFlyerShown.asStateFlow()

    val status: StateFlow<ViewerStatus> = mutableStatus.asStateFlow()

    private val mutableViewerState = MutableSharedFlow<Result<ViewerSharedState>>(replay = 1)
    private val viewerFragmentActions = MutableSharedFlow<ViewerFragmentAction>()
    private val userActions = MutableSharedFlow<NavigationEvent>()
    private val mutableBottomBarVisible = MutableStateFlow(true)

    /**
     * The loaded flyer of the viewer (or the failure to load it); the latest one is replayed.
     */
    val viewerState: Flow<Result<ViewerSharedState>> = mutableViewerState

    /** False once the viewer's floating bottom bar was cleared or dismissed. */
    val bottomBarVisible: StateFlow<Boolean> = mutableBottomBarVisible.asStateFlow()

    fun onViewerStateLoaded(result: Result<ViewerSharedState>) {
        viewModelScope.launch { mutableViewerState.emit(result) }
    }

    /**
     * Loads the pages, inserts, retailer and category of [flyer] (opening on page [initialPage])
     * and hands them to the viewer.
     */
    fun loadViewerState(flyer: Flyer, initialPage: Int) {
        viewModelScope.launch {
            onViewerStateLoaded(
                loadViewerStateUseCase(flyer, initialPage, viewerData?.categoryId ?: -1, viewerData?.productClickedDetail)
            )
        }
    }

    fun getViewerFragmentActions(): Flow<ViewerFragmentAction> = viewerFragmentActions

    fun dismissViewerActions() {
        viewModelScope.launch { viewerFragmentActions.emit(ViewerFragmentAction.DISMISS_ACTIONS) }
    }

    /** Where the viewer asks to go (share, next flyer, preview, category); the host acts on it. */
    fun getUserActions(): Flow<NavigationEvent> = userActions

    fun onUserAction(event: NavigationEvent) {
        viewModelScope.launch { userActions.emit(event) }
    }

    fun onReload() {
        mutableFlyerShown.value = false
    }

    fun onClippingClosed() {
        updateStatus(ViewerStatus.VIEWER_PAGE)
    }

    fun onDiscoveryHidden() {
        updateStatus(ViewerStatus.VIEWER_PAGE)
    }

    fun onFloatingBottomBarCleared() {
        mutableBottomBarVisible.value = false
    }

    fun onBottomBarDismissed() {
        mutableBottomBarVisible.value = false
    }

    fun updateStatus(status: ViewerStatus) {
        mutableStatus.value = status
    }

    /** True while flyer pages are shown, false on inserts, adv, cross-sell and empty states. */
    fun getLandingStatus(): Flow<Boolean> = mutableStatus.map { it.isLanding() }

    fun isToolbarVisible(): Boolean = mutableStatus.value.isLanding()

    fun getViewerEvents(): Flow<ViewerAction> = viewerEvents

    fun getPageChanges(): Flow<Boolean> = pageChanges

    fun observeCrossellFragmentAction(): Flow<CrossellFragmentAction> = crossellFragmentActions

    fun onCrossellBackPressed() {
        viewModelScope.launch { crossellFragmentActions.emit(CrossellFragmentAction.OnBackPressed) }
    }

    fun onPageChanged() {
        viewModelScope.launch { pageChanges.emit(true) }
    }

    fun setCurrentPage(pageNumber: Int) {
        mutableCurrentPage.value = pageNumber
    }

    fun reportFlyerShown() {
        mutableFlyerShown.value = true
    }

    /**
     * The viewer scrolls to the product's page and opens its detail.
     */
    fun openProductFromShoppingListInsideViewer(openProductDetailFromShoppingList: OpenProductDetailFromShoppingList) {
        viewModelScope.launch {
            viewerEvents.emit(
                ViewerAction.OpenProductFromShoppingListInsideViewer(
                    openProductDetailFromShoppingList.enrichmentId,
                    openProductDetailFromShoppingList.pageNumber,
                )
            )
        }
    }

    /**
     * The viewer scrolls to the screenshot's page and zooms to the clipped area.
     */
    fun showScreenshotFromShoppingListInsideViewer(showScreenshotFromShoppingList: ShowScreenshotFromShoppingList) {
        viewModelScope.launch {
            viewerEvents.emit(
                ViewerAction.ShowScreenshotFromShoppingListInsideViewer(
                    showScreenshotFromShoppingList.screenshotItem,
                    showScreenshotFromShoppingList.pageNumber,
                )
            )
        }
    }

    private val landingStatusController = LandingStatusController()
    private val activityActions = MutableSharedFlow<ViewerActivityAction>()
    private val pageFragmentActions = MutableSharedFlow<ViewerPageAction>()
    private val bottomSheetHideRequests = MutableSharedFlow<Unit>()
    private val mutableSessionExit = MutableStateFlow<ImpressionIdentifier?>(null)

    /** Where the user left the viewer session to (retailer details, cross-sell ...); null while in it. */
    val sessionExit: StateFlow<ImpressionIdentifier?> = mutableSessionExit.asStateFlow()

    override fun setViewerSessionExit(impressionIdentifier: ImpressionIdentifier) {
        mutableSessionExit.value = impressionIdentifier
    }

    /** The loaded flyer and its pages, as [viewerState]. */
    fun getViewerDataFlow(): Flow<Result<ViewerSharedState>> = viewerState

    /**
     * The page at [pageIndex] (0-based) of the loaded flyer; waits for the flyer to be loaded and
     * gives null when it failed or has no such page.
     */
    suspend fun fetchAndObservePublicationPage(pageIndex: Int): PublicationPage? =
        viewerState.first().getOrNull()?.publication?.getPage(pageIndex)

    /** Requests for the flyer pages (screenshot, zoom reset); the visible page acts on them. */
    fun observePageFragmentAction(): Flow<ViewerPageAction> = pageFragmentActions

    fun onPageFragmentAction(action: ViewerPageAction) {
        viewModelScope.launch { pageFragmentActions.emit(action) }
    }

    /** The user touched the flyer page: the product details bottom sheet goes away. */
    fun hideBottomSheet() {
        viewModelScope.launch { bottomSheetHideRequests.emit(Unit) }
    }

    fun getBottomSheetHideRequests(): Flow<Unit> = bottomSheetHideRequests

    /** Requests for the landing activity (open a product detail ...). */
    fun getActivityActions(): Flow<ViewerActivityAction> = activityActions

    fun openProductDetail(openProductDetail: ViewerActivityAction.OpenProductDetail) {
        viewModelScope.launch { activityActions.emit(openProductDetail) }
    }

    /** A cross-sell flyer was opened from the products list: the viewer session ends there. */
    fun openFlyerByCrossell() {
        setViewerSessionExit(CrossSellGalleryIdf)
    }

    /** Status of the landing activity across its tabs and the bottom sheet. */
    fun observeLandingStatus(): Flow<LandingStatus> = landingStatusController.landingStatusFlow

    fun updateStatusLandingViewer(landingStatus: LandingStatus) {
        viewModelScope.launch { landingStatusController.updateCurrentStatus(landingStatus) }
    }

    /** Leaves [landingStatus] (e.g. product details closed): the previous status is current again. */
    fun removeStatusLandingViewer(landingStatus: LandingStatus) {
        viewModelScope.launch { landingStatusController.removeLandingStatusFromList(landingStatus) }
    }

    fun canShowProductsToolbarMenu(): Boolean = landingStatusController.canShowProductsToolbarMenu()

    fun canShowViewerToolbarMenu(): Boolean = landingStatusController.canShowViewerToolbarMenu()

    /** A tab was shown: the landing status becomes the last one of that tab. */
    fun onShowTab(tab: ItemTabBarViewer) {
        viewModelScope.launch {
            when (tab) {
                is ItemTabBarViewer.Viewer -> landingStatusController.setLastViewerFragmentStatus()
                is ItemTabBarViewer.ProductsList -> landingStatusController.setLastProductListFragmentStatus()
                else -> Unit
            }
        }
    }

    /** A chapter of the flyer menu was tapped: the viewer goes to its page. */
    fun onFlyerMenuItemSelected(entry: FlyerMenuEntry) {
        viewModelScope.launch { viewerEvents.emit(ViewerAction.FlyerMenuItemSelected(entry)) }
    }

    /** A page of the preview was tapped: the viewer goes to it. */
    fun onPreviewSelected(pageIndex: Int) {
        viewModelScope.launch { viewerEvents.emit(ViewerAction.OnPreviewSelected(pageIndex)) }
    }
}
