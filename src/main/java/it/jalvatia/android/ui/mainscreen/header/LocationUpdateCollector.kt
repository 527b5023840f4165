/*
 * Reacts to each location update by refreshing the toolbar and publishing the banner visibility
 * again through the controller.
 */
package it.jalvatia.android.ui.mainscreen.header

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

internal class LocationUpdateCollector(private val controller: DefaultPositionController) : FlowCollector<LatLng?> {

    override suspend fun emit(token: LatLng?) {
        handleLocationUpdate(token)
    }

    private suspend fun handleLocationUpdate(latLng: LatLng?) {
        // The emitted coordinates go unused, and a null value still triggers both steps.
        controller.updateToolbar()
        DefaultPositionCoroutinesEventBus.updateDefaultPositionBannerShow(controller.shouldShowBanner())
    }
}
