/*
 * At session start, start runs the per-session bookkeeping on ioDispatcher: it counts the session,
 * updates the Bluetooth session, checks the review target and sends the expiring-items push. It
 * then picks at most one popup through nextEvent. The chosen event is posted on
 * SequentialEventBus; when nothing applies, GhostOver is asked to try an ad instead. The
 * onBackgroundPermissionDialogShown and onBluetoothModalShown methods are the callbacks for when a
 * popup is actually displayed, and they let the background and Bluetooth controllers record that
 * showing.
 */
package it.jalvatia.android.ui.mainscreen.sequentialevent

import com.melretec.ads_contract.ghostover.GhostOverContract
import com.melretec.location.country.resources.ResourceManager
import com.melretec.sftracker.base.SFTracker

import it.jalvatia.android.session.SessionPreference
import it.jalvatia.android.session.coroutines.SequentialEventBus
import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryCopyValue
import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController
import it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar.CategoryTabBarDiscoveryPreferences
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.mainscreen.bluetooth.session.BluetoothSessionController
import it.jalvatia.android.ui.mainscreen.bluetooth.utils.BluetoothModalStatus
import it.jalvatia.android.ui.mainscreen.login.session.FacebookSessionController
import it.jalvatia.android.ui.splashsequantial.backgroundpermissiondialog.BackgroundPermissionDialogController

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks, once per session, the single popup MainActivity shows at start, so they never pile up.
 * The order is: background location dialog, Bluetooth modal, Facebook login, category tab bar
 * discovery, shopping list discovery. When none applies, GhostOver may play an ad.
 */
class SequentialController(
    private val backgroundPermissionDialogController: BackgroundPermissionDialogController,
    private val ghostOverContract: GhostOverContract,
    private val facebookSessionController: FacebookSessionController,
    private val shoppingListItemExpiring: ShoppingListItemExpiringImpl,
    private val sfTracker: SFTracker,
    private val resourceManager: ResourceManager,
    private val categoryTabBarDiscoveryController: DiscoveryController,
    private val shoppingListDiscoveryController: DiscoveryController,
    private val sequentialEventBus: SequentialEventBus,
    private val leaveReviewSessionHandler: LeaveReviewSessionHandler,
    private val sessionPreference: SessionPreference,
    private val bluetoothSessionController: BluetoothSessionController,
    private val categoryTabBarDiscoveryPreferences: CategoryTabBarDiscoveryPreferences,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Counts the session, runs the session checks off the main thread and posts the chosen popup
     * on the bus.
     */
    fun start(scope: CoroutineScope): Job = scope.launch {
        // The bookkeeping runs before nextEvent inside the same block, so the checks run after the
        // session is counted and the Bluetooth session is updated.
        val event = withContext(ioDispatcher) {
            sessionPreference.incrementSessionCount()
            bluetoothSessionController.updateSession()
            leaveReviewSessionHandler.verifyTargetHasBeenReached()
            // This may send its own push whatever popup is chosen afterwards, because it does not
            // depend on nextEvent.
            shoppingListItemExpiring.notifyExpiringItems()
            nextEvent()
        }
        // Once withContext returns, posting the event or requesting the ad happens in the caller
        // scope's context, not on ioDispatcher.
        if (event != null) {
            sequentialEventBus.postSequentialEvent(event)
        } else {
            ghostOverContract.notifyTryPlayAd()
        }
    }

    /**
     * The first check that passes wins; the later ones are not evaluated, so their counters do not
     * move in this session.
     */
    private suspend fun nextEvent(): SequentialEvent? {
        // Example: if the background dialog can be shown and Bluetooth would be SHOW_FIRST_TIME,
        // only BackgroundPermissionDialog is returned and getBluetoothModalStatus is never called.
        if (backgroundPermissionDialogController.canShowDialog()) {
            return SequentialEvent.BackgroundPermissionDialog
        }
        // The status is also the event's payload, so the shower knows which Bluetooth variant
        // applies and can pass it back to onBluetoothModalShown.
        val bluetoothStatus = bluetoothSessionController.getBluetoothModalStatus()
        if (bluetoothStatus != BluetoothModalStatus.NOT_SHOW) {
            return SequentialEvent.BluetoothModal(bluetoothStatus)
        }
        if (facebookSessionController.canShowFacebookLogin()) {
            return SequentialEvent.FacebookLogin
        }
        if (categoryTabBarDiscoveryController.canShow()) {
            return SequentialEvent.Discovery(DiscoveryCopyValue.CATEGORY_TAB_BAR)
        }
        if (shoppingListDiscoveryController.canShow()) {
            return SequentialEvent.Discovery(DiscoveryCopyValue.SHOPPING_LIST)
        }
        return null
    }

    /**
     * Records the showing with the background controller, which canShowDialog consults.
     */
    fun onBackgroundPermissionDialogShown() {
        backgroundPermissionDialogController.setDialogShown()
    }

    /**
     * The first and later showings are recorded through separate calls. NOT_SHOW records nothing.
     */
    fun onBluetoothModalShown(status: BluetoothModalStatus) {
        when (status) {
            BluetoothModalStatus.SHOW_FIRST_TIME -> bluetoothSessionController.onShowFirstTime()
            BluetoothModalStatus.SHOW_NEXT_TIME -> bluetoothSessionController.onShowNextTime()
            BluetoothModalStatus.NOT_SHOW -> Unit
        }
    }
}
