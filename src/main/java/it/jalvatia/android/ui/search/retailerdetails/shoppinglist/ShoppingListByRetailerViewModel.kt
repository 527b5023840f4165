package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailEvent
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The saved items of one retailer, for the shopping list tab of the retailer details: every item
 * of the retailer's lists whose flyer can still be fetched, then the button opening the whole
 * shopping list. The list follows the database, so items saved or removed elsewhere show up.
 */
class ShoppingListByRetailerViewModel(
    private val getAllItemsByRetailer: () -> GetAllItemsByRetailerUseCase = { GetAllItemsByRetailerUseCase() },
    private val apiOrchestration: () -> ApiOrchestration = { ApiOrchestratorProvider.apiOrchestration },
    private val categoryIdOfRetailer: (Int) -> Int = { RetailersRepository.get().getRetailerById(it)?.categoryId ?: -1 },
    private val tracker: () -> SFTracker = { SFTrackerProvider.get() }
) : ViewModel() {

    sealed class StatusView {
        object Loading : StatusView()
        object EmptyState : StatusView()
        data class Content(val resources: List<TypeItemByRetailer>) : StatusView()
        object Error : StatusView()
    }

    /**
     * The cells of the grid; value is the adapter's view type.
     */
    enum class ItemByRetailerType(val value: Int) {
        ITEM(0),
        ITEM_WITH_COUNTER(1),
        BUTTON(2)
    }

    sealed class TypeItemByRetailer(val itemType: ItemByRetailerType)

    /**
     * A saved item with the flyer it comes from; an item saved more than once shows its counter.
     */
    data class ItemValue(
        val shoppingListItem: ShoppingListItem,
        val flyer: Flyer,
        val categoryId: Int
    ) : TypeItemByRetailer(
        if (shoppingListItem.quantity > 1) ItemByRetailerType.ITEM_WITH_COUNTER else ItemByRetailerType.ITEM
    )

    object ButtonItem : TypeItemByRetailer(ItemByRetailerType.BUTTON)

    private val statusView = MutableStateFlow<StatusView>(StatusView.Loading)
    val statusViewState: StateFlow<StatusView> = statusView

    private val flyers = HashMap<Int, Flyer?>()
    private var loadJob: Job? = null

    fun load(retailerId: Int) {
        loadJob?.cancel()
        statusView.value = StatusView.Loading
        loadJob = viewModelScope.launch {
            runCatching { getAllItemsByRetailer()(retailerId) }
                .onFailure {
                    Timber.e(it)
                    statusView.value = StatusView.Error
                }
                .getOrNull()
                ?.catch {
                    Timber.e(it)
                    statusView.value = StatusView.Error
                }
                ?.collect { retailers ->
                    val categoryId = categoryIdOfRetailer(retailerId)
                    val items = retailers.flatMap { it.shoppingListsWithItem }
                        .flatMap { list ->
                            val flyer = getFlyer(list.shoppingList.flyerId) ?: return@flatMap emptyList()
                            list.shoppingListItems.map { ItemValue(it, flyer, categoryId) }
                        }
                    statusView.value = if (items.isEmpty()) {
                        StatusView.EmptyState
                    } else {
                        StatusView.Content(items + ButtonItem)
                    }
                }
        }
    }

    fun onImpressionTab(retailerId: Int) {
        tracker().trackEvent(RetailerDetailEvent.ImpressionTabMemo(retailerId))
    }

    /**
     * Each flyer is asked once; a flyer that cannot be fetched (e.g. expired) hides its items.
     */
    private suspend fun getFlyer(flyerId: Int): Flyer? =
        if (flyers.containsKey(flyerId)) {
            flyers[flyerId]
        } else {
            apiOrchestration().flyerServiceDao.getFlyer(flyerId).map { it.toFlyer() }.getOrNull()
                .also { flyers[flyerId] = it }
        }
}
