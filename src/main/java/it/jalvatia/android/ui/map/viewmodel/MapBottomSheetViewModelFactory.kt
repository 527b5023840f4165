/*
 * Gives the ViewModelProvider a MapBottomSheetViewModel built from the screen's position flow,
 * bottom sheet type, permission helpers and first sheet status. The provider calls create only
 * when the owner holds no instance yet, so these values reach the view model once.
 */
package it.jalvatia.android.ui.map.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopy
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutines
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * latLngFlow is handed over as is, so positions emitted on it by the factory's creator reach the
 * view model's collection.
 */
class MapBottomSheetViewModelFactory(
    private val latLngFlow: MutableSharedFlow<LatLng>,
    private val bottomSheetType: BottomSheetType?,
    private val locationPermissionCopy: LocationPermissionCopy,
    private val locationPermissionHandler: LocationPermissionHandlerCoroutines,
    private val typeSheetStatus: TypeSheetStatus
) : ViewModelProvider.Factory {

    /**
     * The orchestration, repository and tracker keep their constructor defaults, and the cast to T
     * is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MapBottomSheetViewModel(
            latLngFlow = latLngFlow,
            bottomSheetType = bottomSheetType,
            locationPermissionCopy = locationPermissionCopy,
            locationPermissionHandler = locationPermissionHandler,
            typeSheetStatus = typeSheetStatus
        ) as T
}
