/*
 * Hands the collectors the sequential events from the bus and passes activity setup and user taps
 * on to the GhostOver contract. When a discovery has been shown, only the controller that matches
 * its copy value is marked, so the other discovery is left as it was. The model holds no state of
 * its own; each call goes straight to one of its injected collaborators.
 */
package it.jalvatia.android.ui.mainscreen.home.viewmodel

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

import com.melretec.ads_contract.ghostover.GhostOverContract

import dagger.hilt.android.lifecycle.HiltViewModel

import it.jalvatia.android.di.main.CategoryTabBarDiscoveryController
import it.jalvatia.android.di.main.ShoppingListDiscoveryController
import it.jalvatia.android.session.coroutines.SequentialEventBus
import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryCopyValue
import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController
import it.jalvatia.android.ui.mainscreen.sequentialevent.SequentialEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Shared by MainActivity and its tabs: the session popups picked by SequentialController, the
 * discoveries they lead to, and the GhostOver ads.
 */
@HiltViewModel
class SharedViewModel @Inject constructor(
    private val sequentialEventBus: SequentialEventBus,
    private val ghostOverContract: GhostOverContract,
    @CategoryTabBarDiscoveryController private val categoryTabBarDiscoveryController: DiscoveryController,
    @ShoppingListDiscoveryController private val shoppingListDiscoveryController: DiscoveryController
) : ViewModel() {

    /**
     * The bus flow is read once, when the model is built, and every collector of this property
     * gets that same flow object.
     */
    val sequentialEvents: Flow<SequentialEvent> = sequentialEventBus.observeSequentialEvent()

    /**
     * Null when GhostOver is disabled.
     */
    fun initGhostOver(activity: Activity): DefaultLifecycleObserver? {
        // The contract gets the activity before its observer is read, so the observer returned is
        // read after that setup.
        ghostOverContract.init(activity)
        return ghostOverContract.ghostOverObserver
    }

    fun onUserTap() {
        ghostOverContract.notifyUserTap()
    }

    fun onDiscoveryShown(copy: DiscoveryCopyValue) {
        // Each copy value marks only its own controller as shown and leaves the other controller
        // untouched.
        when (copy) {
            DiscoveryCopyValue.CATEGORY_TAB_BAR -> categoryTabBarDiscoveryController.setDiscoveryShown()
            DiscoveryCopyValue.SHOPPING_LIST -> shoppingListDiscoveryController.setDiscoveryShown()
        }
    }
}
