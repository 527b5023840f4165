/*
 * Builds a ShoppingListViewModel with new filter and switch buses on each create call. The same
 * bus instances go to both LocalShoppingListItems and the view model, so a filter or switch the
 * view model sets changes the rows the items flow emits. The use cases and the edit repository are
 * also created per call; leaveReviewSessionHandler is the imported top-level value.
 */
package it.jalvatia.android.ui.shoppinglist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.ui.leavereview.leaveReviewSessionHandler
import it.jalvatia.android.ui.shoppinglist.data.ShoppingListEditRepositoryImpl
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListRetailersFilterEventBus
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListSwitchEventBus
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetAllListFromRetailerUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetAllListItemsGenericUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetItemsListFromFlyerIdUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreOfFlyerUseCase

/**
 * Builds the view model with its own filter and switch buses, shared by the row builder and the
 * view model.
 */
class ShoppingListViewModelFactory(
    private val featureTaggingHandler: FeatureTaggingHandler
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: the result is always a ShoppingListViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both constructors below must get these same objects; otherwise filter and switch changes
        // from the view model would never reach the rows.
        val retailersFilterEventBus = ShoppingListRetailersFilterEventBus()
        val switchEventBus = ShoppingListSwitchEventBus()
        val localShoppingListItems = LocalShoppingListItems(
            getAllListFromRetailerUseCase = GetAllListFromRetailerUseCase(),
            getItemsListFromFlyerIdUseCase = GetItemsListFromFlyerIdUseCase(),
            getAllListItemsGenericUseCase = GetAllListItemsGenericUseCase(),
            getNearestStoreUseCase = GetNearestStoreOfFlyerUseCase(),
            shoppingListRetailersFilterEventBus = retailersFilterEventBus,
            shoppingListSwitchEventBus = switchEventBus,
            featureTaggingHandler = featureTaggingHandler
        )
        // The optional lambdas keep their defaults: the network check, the flyer fetch and the
        // retailer lookups.
        return ShoppingListViewModel(
            localShoppingListItems = localShoppingListItems,
            retailersFilterEventBus = retailersFilterEventBus,
            switchEventBus = switchEventBus,
            editRepository = ShoppingListEditRepositoryImpl(),
            leaveReviewSessionHandler = leaveReviewSessionHandler
        ) as T
    }
}
