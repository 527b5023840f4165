/*
 * Keeps the main-screen header in step with whether the device is on its default position, acting
 * as a lifecycle observer. On create it publishes the initial banner visibility and starts
 * collecting location-type updates and custom-title events, passing itself to
 * LocationUpdateCollector and CustomTitleCollector, which call back into updateToolbar and
 * shouldShowBanner. On resume it redraws the toolbar, requests the permission copy for the add-on
 * banner and, when all location permissions are granted, publishes the banner state again. The
 * location supplier and position repository are constructor defaults and can be replaced.
 */
package it.jalvatia.android.ui.mainscreen.header

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.location.data.model.LocationType
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.location.position.repository.PositionRepository
import com.melretec.location.position.repository.RepositoryFactory

import it.jalvatia.android.ui.mainscreen.bus.ToolbarEventBus
import it.jalvatia.android.ui.mainscreen.toolbar.ToolbarManager
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.permissions.location.CopyLocationOrigin
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopy
import it.jalvatia.android.utils.permissions.location.coroutines.PermissionEventBusCoroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultPositionController(
    private val permissionUtils: PermissionUtils,
    private val locationPermissionCopy: LocationPermissionCopy,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    internal val toolbarManager: ToolbarManager? = null,
    private val getCurrentLocation: () -> IDCLocation = PositionCore::getCurrentIdcLocation,
    private val positionRepository: PositionRepository = RepositoryFactory.getPositionRepository()
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val showBanner = shouldShowBanner()
        owner.lifecycleScope.launch {
            DefaultPositionCoroutinesEventBus.updateDefaultPositionBannerShow(showBanner)
        }
        // This collector runs in the owner's scope and the custom-title one runs in the injected
        // scope, so each stops when its own scope is cancelled.
        observeLocationType(owner.lifecycleScope)
        observeCustomTitle()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        updateToolbar()
        startPermissionChecks(owner.lifecycleScope)
    }

    private fun startPermissionChecks(lifecycleScope: CoroutineScope) {
        lifecycleCoroutineScope.launch {
            val copy = locationPermissionCopy.getCopy(CopyLocationOrigin.ADDON_BANNER)
            PermissionEventBusCoroutines.notifyCheckCopy(copy)
        }
        // Without all location permissions, the banner keeps its last published value, which was
        // set in onCreate or by a location update.
        if (permissionUtils.hasAllLocationPermission()) {
            lifecycleScope.launch {
                DefaultPositionCoroutinesEventBus.updateDefaultPositionBannerShow(shouldShowBanner())
            }
        }
    }

    // The banner is shown when only the default position is known or a location permission is missing
    internal fun shouldShowBanner(): Boolean {
        // Because && binds tighter than ||, the position check is a single term. With two saved
        // non-default positions, a DEFAULT type and both permissions granted, the result is false.
        // A missing background permission alone makes it true.
        return hasNoNonDefaultPositions() && isDefaultLocation() ||
            !permissionUtils.hasForegroundFineLocationPermission() ||
            !permissionUtils.hasBackgroundLocationPermission()
    }

    private fun hasNoNonDefaultPositions(): Boolean {
        val currentNonDefaultPosition = positionRepository.countNonDefaultPositions()
        return currentNonDefaultPosition == 0
    }

    private fun observeLocationType(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            LocationEventBusCoroutines.observeLocationTypeUpdate().collect(LocationUpdateCollector(this@DefaultPositionController))
        }
    }

    private fun observeCustomTitle() {
        lifecycleCoroutineScope.launch {
            ToolbarEventBus.showCustomTitleFlow.collect(CustomTitleCollector(this@DefaultPositionController))
        }
    }

    internal fun updateToolbar() {
        when (isDefaultLocation()) {
            true -> toolbarManager?.showDefaultPositionToolbar()
            false -> toolbarManager?.hideDefaultPositionAndShowDropDownToolbar()
        }
    }

    private fun isDefaultLocation(): Boolean {
        // Only DEFAULT counts, so UNKNOWN shows the drop-down toolbar. The when has no else
        // branch, so adding a new enum constant breaks compilation here.
        return when (getCurrentLocation().getLocationType()) {
            LocationType.UNKNOWN -> false
            LocationType.GPS -> false
            LocationType.DEFAULT -> true
            LocationType.MANUAL -> false
        }
    }
}
