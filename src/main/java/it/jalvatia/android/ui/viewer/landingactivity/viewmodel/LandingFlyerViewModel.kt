/*
 * Loads one flyer by viewerData.flyerId on viewModelScope. A successful load first resolves the
 * retailer for the toolbar and then publishes Content with the tabs built from the flyer. A failed
 * load publishes Error. The view reads the StateFlows and the tab event flow, and sends tab and
 * bottom sheet callbacks back. Tab callbacks become tab events, and bottom sheet moves are passed
 * on to ProductDetailsBottomSheetEventBus. Factory is needed because the constructor takes
 * viewerData.
 */
package it.jalvatia.android.ui.viewer.landingactivity.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melretec.sftracker.dvc.session.identifiers.CrossSellIdf
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.viewer.productdetails.bus.ProductDetailsBottomSheetEventBus
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.DateFormat

/**
 * View model of the landing activity: loads the flyer of [viewerData], builds its tabs and the
 * toolbar, and relays the product details bottom sheet moves.
 */
class LandingFlyerViewModel(
    private val viewerData: ViewerBaseData,
) : ViewModel(), LandingViewModel {

    /**
     * Starts at Loading, so collectors show loading even before loadFlyer is called.
     */
    private val mutableStatus = MutableStateFlow<StatusLandingFlyer>(StatusLandingFlyer.Loading)
    /**
     * Stays null when neither the repository nor the backend yields the retailer.
     */
    private val mutableToolbarData = MutableStateFlow<ToolbarData?>(null)
    private val mutableDialogState = MutableStateFlow<PreferredRetailerDialogState>(PreferredRetailerDialogState.Hide)
    /**
     * Has no replay and no buffer. An emit with no active collector is dropped, not queued.
     */
    private val tabEvents = MutableSharedFlow<Pair<ItemTabBarViewer, Boolean>>()
    /**
     * A StateFlow ignores an equal value, so a second trackFlyerCloseExitCrossell call notifies no
     * one.
     */
    private val mutableFlyerCloseExit = MutableStateFlow<ImpressionIdentifier?>(null)

    val status: StateFlow<StatusLandingFlyer> = mutableStatus.asStateFlow()

    val toolbarData: StateFlow<ToolbarData?> = mutableToolbarData.asStateFlow()

    override val dialogState: StateFlow<PreferredRetailerDialogState> = mutableDialogState.asStateFlow()

    /** Where the flyer was closed to (cross-sell); null while it is open. */
    val flyerCloseExit: StateFlow<ImpressionIdentifier?> = mutableFlyerCloseExit.asStateFlow()

    /** Tabs selected (true) and unselected (false) by the user. */
    fun getTabEvents(): Flow<Pair<ItemTabBarViewer, Boolean>> = tabEvents

    /**
     * Loads the flyer (again, after an error) and publishes Loading, then Content or Error.
     */
    fun loadFlyer() {
        // Resets to Loading so that a retry after Error shows loading again. Each call launches
        // its own coroutine, and earlier ones are not cancelled.
        mutableStatus.value = StatusLandingFlyer.Loading
        viewModelScope.launch {
            // onFlyerLoaded runs in the same coroutine. The retailer lookup may suspend on a
            // network call before Content is published.
            ApiOrchestratorProvider.apiOrchestration.flyerServiceDao.getFlyer(viewerData.flyerId)
                .map { it.toFlyer() }
                .onFailure { mutableStatus.value = StatusLandingFlyer.Error }
                .onSuccess { onFlyerLoaded(it) }
        }
    }

    /**
     * The retailer comes from memory, else from the backend (e.g. a deep link opened at start).
     */
    private suspend fun onFlyerLoaded(flyer: Flyer) {
        (RetailersRepository.get().getRetailerById(flyer.retailerId)
            ?: ApiOrchestratorProvider.apiOrchestration.retailerServiceDao.getRetailer(flyer.retailerId)
                .map { Retailer(it.id, it.name, it.slug, it.categoryId, null, null) }
                .getOrNull())?.let { retailer ->
            mutableToolbarData.value = ToolbarData(
                retailer = retailer,
                title = flyer.title,
                subTitle = getValidity(flyer),
            )
        }
        // buildTabs always returns at least three tabs. So first() cannot throw, and canShowTabBar
        // is true for every flyer built here.
        val tabs = buildTabs(flyer)
        // Published after the toolbar value, so a found retailer is already in toolbarData when
        // Content arrives.
        mutableStatus.value = StatusLandingFlyer.Content(
            itemsTabBarViewer = tabs,
            source = viewerData.source,
            flyer = flyer,
            originGibGroupId = viewerData.gibGroupId,
            shoppingPlaylistType = viewerData.shoppingPlaylistType,
            canShowTabBar = tabs.size > 1,
            tabToOpen = tabs.first(),
        )
    }

    /**
     * The viewer first, then the products, the flyer menu when the flyer has one, and the shopping
     * list.
     */
    private fun buildTabs(flyer: Flyer): List<ItemTabBarViewer> {
        // Each position equals the tab's index. Without a menu the positions are Viewer 0,
        // ProductsList 1, ShoppingList 2. With a menu, FlyerMenu is 2 and ShoppingList is 3.
        val tabs = mutableListOf<ItemTabBarViewer>(ItemTabBarViewer.Viewer(0), ItemTabBarViewer.ProductsList(1))
        // Null settings, a null menu and an empty menu all skip the menu tab.
        if (!flyer.settings?.flyerMenu.isNullOrEmpty()) {
            tabs.add(ItemTabBarViewer.FlyerMenu(tabs.size))
        }
        tabs.add(ItemTabBarViewer.ShoppingList(tabs.size))
        return tabs
    }

    private fun getValidity(flyer: Flyer): String {
        // Uses the default locale's SHORT date style. Both dates are joined with " - ".
        val format = DateFormat.getDateInstance(DateFormat.SHORT)
        return "${format.format(flyer.startDate)} - ${format.format(flyer.endDate)}"
    }

    fun trackFlyerCloseExitCrossell() {
        mutableFlyerCloseExit.value = CrossSellIdf
    }

    fun onBottomSheetSlideChange(slideOffset: Float) {
        // The offset is passed on unchanged, so other listeners see the same sheet movement.
        ProductDetailsBottomSheetEventBus.onBottomSheetSlide(slideOffset)
    }

    fun onBottomSheetStateChanged(newState: Int) {
        ProductDetailsBottomSheetEventBus.onBottomSheetStateChanged(newState)
    }

    /**
     * Alpha of the sheet handle: opaque when collapsed (0) or expanded (1), transparent half way.
     */
    fun calculateAlpha(slideOffset: Float): Float =
        (if (slideOffset < 0.5f) 1f - 2f * slideOffset else 2f * slideOffset - 1f).coerceIn(0f, 1f)

    /**
     * Reads the current value, so it returns false while Loading or after Error.
     */
    fun canShowNavigationTab(): Boolean = (mutableStatus.value as? StatusLandingFlyer.Content)?.canShowTabBar == true

    fun onLandingTabSelected(tab: ItemTabBarViewer) {
        // Emits in a coroutine, so the call returns at once. The selection is lost if nobody is
        // collecting.
        viewModelScope.launch { tabEvents.emit(tab to true) }
    }

    fun onLandingTabUnselected(tab: ItemTabBarViewer) {
        viewModelScope.launch { tabEvents.emit(tab to false) }
    }

    override fun hidePreferredRetailerDialog() {
        mutableDialogState.value = PreferredRetailerDialogState.Hide
    }

    class Factory(private val viewerData: ViewerBaseData) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts ViewModel itself, because LandingFlyerViewModel is
            // assignable to it.
            if (modelClass.isAssignableFrom(LandingFlyerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LandingFlyerViewModel(viewerData) as T
            }
            // Any unrelated class is rejected here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
