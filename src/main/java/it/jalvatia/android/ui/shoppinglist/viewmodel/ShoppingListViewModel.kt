/*
 * Holds the state of the shopping list screen. load picks the saved rows for the source, may put
 * the leave-review banner first, and publishes them through statusViewFlow, keeping a copy in
 * currentItems. Share, delete and filter taps read that copy to find a header's section, so they
 * act on the rows last shown. Writes to saved items go through edit, which logs a failure and
 * signals toastErrorFlow, while navigation goes out on actionUserFlow. A filter tap sets
 * needScrollToTop, and the next emission of load reads and clears it; updateRetailers runs on
 * every emission before the state is published.
 */
package it.jalvatia.android.ui.shoppinglist.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.leavereview.LeaveReviewScenario
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListItemViewType
import it.jalvatia.android.ui.shoppinglist.controller.productitem.ProductItemControllerImpl
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListEditRepository
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListRetailersFilterEventBus
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListSwitchEventBus
import it.jalvatia.android.ui.shoppinglist.model.HeaderType
import it.jalvatia.android.ui.shoppinglist.model.RetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListGenericProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListLeaveReview
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProductList
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailersFilter
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailersFilterAll
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListSingleRetailerFilter
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.isOnline
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the rows of the shopping list, applies the user's changes to the saved items and turns
 * taps into [ActionUser]s for the screen.
 */
class ShoppingListViewModel(
    private val localShoppingListItems: LocalShoppingListItems,
    private val retailersFilterEventBus: ShoppingListRetailersFilterEventBus,
    private val switchEventBus: ShoppingListSwitchEventBus,
    private val editRepository: ShoppingListEditRepository,
    private val leaveReviewSessionHandler: LeaveReviewSessionHandler,
    private val checkOnline: () -> Boolean = { isOnline() },
    private val getFlyer: suspend (Int) -> Result<Flyer> = { flyerId ->
        ApiOrchestratorProvider.apiOrchestration.flyerServiceDao.getFlyer(flyerId).map { it.toFlyer() }
    },
    private val getCategoryId: (Int) -> Int = { retailerId ->
        RetailersRepository.get().getRetailerById(retailerId)?.categoryId ?: -1
    },
    private val getRetailer: (Int) -> Retailer? = { retailerId -> RetailersRepository.get().getRetailerById(retailerId) }
) : ViewModel() {

    // Compares a saved retailer row with fresh data; in this class only updateRetailers uses it.
    private val checkUpdateItems: CheckUpdateItems = CheckUpdateItemsImpl()

    // Starts as Loading. Each call to load resets it to Loading, then the collection sets Content
    // or Error.
    private val mutableStatusView = MutableStateFlow<StatusView>(StatusView.Loading)
    val statusViewFlow: StateFlow<StatusView> = mutableStatusView.asStateFlow()

    // With extraBufferCapacity 1, tryEmit never suspends: a slow collector gets one buffered
    // action, and further ones are dropped until that slot frees. With no subscriber at all, the
    // action is simply lost.
    private val mutableActionUser = MutableSharedFlow<ActionUser>(extraBufferCapacity = 1)
    internal val actionUserFlow: SharedFlow<ActionUser> = mutableActionUser.asSharedFlow()

    // Buffered the same way as the actions; it carries no data, and each emission stands for one
    // failed edit.
    private val mutableToastError = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val toastErrorFlow: SharedFlow<Unit> = mutableToastError.asSharedFlow()

    // Kept so that a new load cancels the previous collection; otherwise two collections would
    // both write the status.
    private var loadJob: Job? = null
    // The rows last published by load; sectionOf and onClickRetailerToFilter read it, and it is
    // empty until the first emission.
    private var currentItems: List<ShoppingListItemViewType> = emptyList()
    // Set by a filter tap and cleared by the next emission, so only the first list after a filter
    // change asks the screen to scroll to the top.
    private var needScrollToTop = false

    // Each call restarts the pipeline for the given source. FromViewer reads only the rows of its
    // retailer and flyer, and it never gets the banner.
    fun load(sourceType: ShoppingListSourceType) {
        loadJob?.cancel()
        mutableStatusView.value = StatusView.Loading
        loadJob = viewModelScope.launch {
            val itemsFlow = when (sourceType) {
                ShoppingListSourceType.Standard -> localShoppingListItems.getAll()
                is ShoppingListSourceType.FromViewer ->
                    localShoppingListItems.getAllFilteredByFlyerID(sourceType.retailerId, sourceType.flyerId)
            }
            // The leave-review banner is offered only on the list's own tab.
            val bannerFlow: Flow<Boolean> = when (sourceType) {
                // A failing banner check only hides the banner. catch emits false and completes,
                // and combine keeps using that last value, so the list still updates.
                ShoppingListSourceType.Standard -> leaveReviewSessionHandler
                    .canShowBanner(LeaveReviewSessionHandler.From.SAVING_LIST)
                    .catch { emit(false) }
                is ShoppingListSourceType.FromViewer -> flowOf(false)
            }
            // combine emits only once both flows have emitted, then again on each new value of
            // either. For example, items [A, B] with showBanner true become [banner, A, B].
            combine(itemsFlow, bannerFlow) { items, showBanner ->
                if (showBanner) listOf(ShoppingListLeaveReview()) + items else items
            }.catch {
                // An error from the items flow ends the collection, so the screen stays on Error
                // until load is called again.
                Timber.e(it)
                mutableStatusView.value = StatusView.Error
            }.collect { items ->
                updateRetailers(items)
                currentItems = items
                // Read and cleared in one step, so one filter tap scrolls only once.
                val scrollToTop = needScrollToTop
                needScrollToTop = false
                mutableStatusView.value = StatusView.Content(items, scrollToTop)
            }
        }
    }

    /**
     * Saved retailer rows are written without name and slug (or with old ones): the backend's are
     * written in, and the list's flow then emits the rows again.
     */
    private fun updateRetailers(items: List<ShoppingListItemViewType>) {
        // Gathers retailer rows from retailer and viewer-flyer headers and from single-retailer
        // filters. distinctBy id checks a retailer only once when it shows up both as a header and
        // as a filter.
        val rows = items.flatMap { item ->
            when (item) {
                is ShoppingListHeader -> when (val headerType = item.headerType) {
                    is HeaderType.Retailer -> listOf(headerType.shoppingListRetailer)
                    is HeaderType.ViewerFlyer -> listOf(headerType.shoppingListRetailer)
                    else -> emptyList()
                }
                is ShoppingListRetailersFilter -> item.retailerList.filterIsInstance<ShoppingListSingleRetailerFilter>().map { it.shoppingListRetailer }
                else -> emptyList()
            }
        }.distinctBy { it.id }
        // A retailer the lookup doesn't know is skipped.
        rows.forEach { row ->
            val freshRetailer = getRetailer(row.retailerId) ?: return@forEach
            if (checkUpdateItems.canUpdateRetailer(row, freshRetailer)) {
                // Each differing row is written in its own edit; a failed write shows the error
                // toast.
                edit { editRepository.updateRetailer(row.id, freshRetailer.name, freshRetailer.slug) }
            }
        }
    }

    // Becoming visible and resuming both recheck the leave-review target.
    fun becomeVisibleToUser(sourceType: ShoppingListSourceType, origin: ImpressionIdentifier) {
        checkLeaveReviewTarget(sourceType)
    }

    fun becomeInvisibleToUser(sourceType: ShoppingListSourceType) = Unit

    fun onResume(sourceType: ShoppingListSourceType, origin: ImpressionIdentifier) {
        checkLeaveReviewTarget(sourceType)
    }

    fun onPause(sourceType: ShoppingListSourceType) = Unit

    // Only the Standard list checks the target. Failures are logged and dropped, so they never
    // reach the screen.
    private fun checkLeaveReviewTarget(sourceType: ShoppingListSourceType) {
        if (sourceType == ShoppingListSourceType.Standard) {
            viewModelScope.launch { runCatching { leaveReviewSessionHandler.verifyTargetHasBeenReached() }.onFailure(Timber::e) }
        }
    }

    fun onTapButtonSearch() {
        emit(ActionUser.TapSearch)
    }

    // The header opens only after the flyer has been fetched; see withFlyer.
    fun onTapFlyerHeader(flyerId: Int) {
        withFlyer(flyerId) { emit(ActionUser.TapFlyerHeader(it)) }
    }

    // Routes by item type. Flyer and S2S items need the fetched flyer, while screenshot items open
    // at once from the saved geometry. With the default getCategoryId, an unknown retailer gives
    // category -1.
    fun onProductTap(shoppingListProduct: ShoppingListProduct) {
        val item = shoppingListProduct.shoppingListItem
        val categoryId = getCategoryId(shoppingListProduct.retailerId)
        when (item.itemType) {
            ShoppingListItemType.FLYER_GIB -> withFlyer(shoppingListProduct.flyerId) {
                emit(ActionUser.TapFlyerGibItem(it, categoryId, item.flyerGibId.orEmpty(), item.pageNumber))
            }
            ShoppingListItemType.S2S -> {
                // An S2S item with no landing URL does nothing: it sends no request and emits no
                // action.
                val landingUrl = item.landingUrl ?: return
                withFlyer(shoppingListProduct.flyerId) { emit(ActionUser.TapS2SItem(it, categoryId, landingUrl)) }
            }
            // Missing geometry falls back to 0f and a missing page to 1, as the retailer's list does.
            ShoppingListItemType.SCREENSHOT -> emit(
                ActionUser.TapScreenshotItem(
                    ProductItemControllerImpl.ScreenshotItem(
                        coordinateX = item.coordinateX?.toFloat() ?: 0f,
                        coordinateY = item.coordinateY?.toFloat() ?: 0f,
                        width = item.width?.toFloat() ?: 0f,
                        height = item.height?.toFloat() ?: 0f,
                        flyerId = shoppingListProduct.flyerId,
                        pageNumber = item.pageNumber ?: 1,
                        categoryId = categoryId
                    )
                )
            )
        }
    }

    /**
     * Opening a flyer needs its data from the network: offline the user is told so, and a failed
     * request is reported as an error.
     */
    private fun withFlyer(flyerId: Int, action: (Flyer) -> Unit) {
        // The network check runs before launching anything, so offline no request is made and
        // Offline is emitted at once.
        if (!checkOnline()) {
            emit(ActionUser.Offline)
            return
        }
        // The action runs only after the fetch returns. For example, tapping flyer 42 emits
        // TapFlyerHeader only if getFlyer(42) succeeds; otherwise it emits Error.
        viewModelScope.launch {
            getFlyer(flyerId)
                .onSuccess(action)
                .onFailure {
                    Timber.e(it)
                    emit(ActionUser.Error(it))
                }
        }
    }

    // The factory gives this bus to LocalShoppingListItems as well, so the new type reaches the
    // rows through the items flow.
    fun onSwitch(enabledType: ShoppingListType) {
        switchEventBus.updateType(enabledType)
    }

    // Saves the opposite of the state the row showed; the list flow then emits the updated row.
    fun onTapProductCheckbox(isPreviousChecked: Boolean, itemId: Long) = edit {
        editRepository.setItemChecked(itemId, !isPreviousChecked)
    }

    fun onProductQuantityChanged(quantity: Int, itemId: Long) = edit {
        editRepository.setItemQuantity(itemId, quantity)
    }

    fun onUpdateGenericItem(name: String, checked: Boolean, quantity: Int, itemId: Long, nameIsChanged: Boolean) = edit {
        editRepository.updateGenericItem(itemId, name, checked, quantity)
    }

    fun onSaveGenericItem(shoppingListGenericItem: ShoppingListGenericItem) = edit {
        // Sets the country code on the passed item before inserting it, so the item belongs to the
        // current country.
        shoppingListGenericItem.countryCode = getCountryManager().countryCodeForCurrentCountry.orEmpty()
        editRepository.insertGenericItem(shoppingListGenericItem)
    }

    // All writes go through here. Each runs in its own coroutine, and any failure is logged and
    // turned into one toast signal instead of a crash.
    private fun edit(block: suspend () -> Unit) {
        viewModelScope.launch {
            runCatching { block() }.onFailure {
                Timber.e(it)
                mutableToastError.tryEmit(Unit)
            }
        }
    }

    /**
     * "All" clears the filters. A retailer is toggled and "All" switched off; when no retailer is
     * left on, the filters are cleared, which shows every retailer again.
     */
    fun onClickRetailerToFilter(shoppingListRetailerType: ShoppingListRetailerFilterType) {
        // Works on the filters now shown. Before the first emission there are none, so a retailer
        // tap yields an empty list.
        val shownFilters = currentItems.filterIsInstance<ShoppingListRetailersFilter>().firstOrNull()?.retailerList.orEmpty()
        // Example: shown [All on, A off, B off], a tap on A gives [All off, A on, B off]. Tapping
        // A again gives [All off, A off, B off]; no retailer is on, so the list is cleared and
        // every retailer shows.
        val newFilters = when (val type = shoppingListRetailerType.type) {
            RetailerFilterType.All -> emptyList()
            is RetailerFilterType.SingleRetailer -> shownFilters.map {
                when (it) {
                    is ShoppingListRetailersFilterAll -> it.copy(shoppingListFilterEnabled = false)
                    is ShoppingListSingleRetailerFilter ->
                        if (it.shoppingListRetailer.retailerId == type.shoppingListRetailer.retailerId) {
                            it.copy(shoppingListFilterEnabled = !it.shoppingListFilterEnabled)
                        } else {
                            // Other retailers keep their current state.
                            it.copy()
                        }
                    else -> it
                }
            }.takeIf { filters -> filters.any { it is ShoppingListSingleRetailerFilter && it.shoppingListFilterEnabled } }
                .orEmpty()
        }
        // Set before the bus update, so the emission those filters cause is the one that scrolls
        // to the top.
        needScrollToTop = true
        retailersFilterEventBus.updateFilters(newFilters)
    }

    // Builds plain text for the section under the header: a title line, then one line per named
    // item with its quantity. Blank or missing names are left out, and a section with nothing to
    // list emits nothing. For example, products Milk×2 and generic Bread×1 give three lines.
    fun onClickShare(shoppingListHeader: ShoppingListHeader, resources: Resources, origin: ImpressionIdentifier) {
        val section = sectionOf(shoppingListHeader)
        val lines = section.products.mapNotNull { it.shoppingListItem.name?.takeIf { name -> name.isNotBlank() }?.let { name -> name to it.shoppingListItem.quantity } } +
            section.genericItems.mapNotNull { it.name?.takeIf { name -> name.isNotBlank() }?.let { name -> name to it.quantity } }
        if (lines.isEmpty()) return
        // Retailer headers use the retailer's name, and the other headers use their label
        // resource.
        val title = when (val headerType = shoppingListHeader.headerType) {
            is HeaderType.Retailer -> headerType.shoppingListRetailer.retailerName.orEmpty()
            is HeaderType.Generics -> resources.getString(headerType.label)
            is HeaderType.ProductsExpired -> resources.getString(headerType.label)
            is HeaderType.ViewerFlyer -> headerType.shoppingListRetailer.retailerName.orEmpty()
        }
        val message = buildString {
            append(resources.getString(R.string.shopping_list_share_title, title))
            lines.forEach { (name, quantity) ->
                append('\n')
                append(resources.getString(R.string.shopping_list_share_item, name, quantity))
            }
        }
        emit(ActionUser.TapShare(message))
    }

    // Deletes only the checked products and generic items of this section; the section is taken at
    // the moment of the tap.
    fun onClickDeleteCheckedProduct(shoppingListHeader: ShoppingListHeader) {
        val section = sectionOf(shoppingListHeader)
        edit {
            editRepository.deleteItems(
                section.products.filter { it.shoppingListItem.isChecked }.map { it.shoppingListItem.id },
                section.genericItems.filter { it.isChecked }.map { it.id }
            )
        }
    }

    // Deletes every product and generic item of the section, checked or not.
    fun onClickDeleteList(shoppingListHeader: ShoppingListHeader) {
        val section = sectionOf(shoppingListHeader)
        edit {
            editRepository.deleteItems(section.products.map { it.shoppingListItem.id }, section.genericItems.map { it.id })
        }
    }

    // Products and generic items are kept apart because deleteItems takes their ids as two lists.
    private class Section(val products: List<ShoppingListProduct>, val genericItems: List<ShoppingListGenericItem>)

    /**
     * The products and generic items shown under [header], up to the next header.
     */
    private fun sectionOf(header: ShoppingListHeader): Section {
        /**
         * indexOf uses equals, so the header must match one in currentItems. An unknown header
         * gives an empty section: share emits nothing, and delete passes empty id lists.
         */
        val start = currentItems.indexOf(header)
        if (start < 0) return Section(emptyList(), emptyList())
        /**
         * For example, rows [H1, P, G, H2, P2] and header H1 give [P, G]. A section ends at the
         * next header or at the end of the list.
         */
        val rows = currentItems.drop(start + 1).takeWhile { it !is ShoppingListHeader }
        return Section(
            rows.filterIsInstance<ShoppingListProductList>().flatMap { it.items },
            rows.filterIsInstance<ShoppingListGenericProduct>().map { it.genericItem }
        )
    }

    // Dismissing and the negative button record the same CLOSE dismissal.
    fun onLeaveReviewDismiss() {
        viewModelScope.launch { leaveReviewSessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.CLOSE) }
    }

    // The positive button doesn't call the session handler; the screen acts on LeaveReview.
    fun onLeaveReviewPositiveButtonClick() {
        emit(ActionUser.LeaveReview(LeaveReviewScenario.BANNER))
    }

    fun onLeaveReviewNegativeButtonClick() {
        viewModelScope.launch { leaveReviewSessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.CLOSE) }
    }

    // Never suspends; an action that finds the buffer full is dropped.
    private fun emit(actionUser: ActionUser) {
        mutableActionUser.tryEmit(actionUser)
    }
}
