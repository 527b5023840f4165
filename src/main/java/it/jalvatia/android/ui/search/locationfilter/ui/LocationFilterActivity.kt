/*
 * Hosts the Compose location-filter screen and wires it to location permission handling. onCreate
 * inflates the view binding and builds the permission handler and the permission copy over one
 * shared PermissionUtils and LocationAndroidUtils pair. It passes both, with a factory-built
 * LocationFilterViewModel, to LocationFilterScreen. Permission results that reach the activity are
 * forwarded to the same handler in a coroutine, so the screen and the callback share one handler
 * instance.
 */
package it.jalvatia.android.ui.search.locationfilter.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import it.jalvatia.android.databinding.ActivityLocationFilterBinding
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationAndroidUtils
import it.jalvatia.android.utils.permissions.location.LocationAndroidUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopy
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutines
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutinesImpl
import kotlinx.coroutines.launch

/**
 *
 * Activity host for compose location selection
 *
 */
class LocationFilterActivity : BaseLocationActivity() {
    private val permissionUtils: PermissionUtils = PermissionUtilsImpl()

    /**
     *  Handles location permission requests
     */
    private lateinit var locationPermissionHandler: LocationPermissionHandlerCoroutines
    /**
     * Built at construction with this activity; the handler and the copy both receive this same
     * instance.
     */
    private val locationPermissionRequester: LocationAndroidUtils = LocationAndroidUtilsImpl(this)


    /**
     *  Provides copy for permission
     */
    private lateinit var locationPermissionCopy: LocationPermissionCopy


    /**
     * View binding
     */
    private lateinit var binding: ActivityLocationFilterBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Location handler
        locationPermissionHandler = LocationPermissionHandlerCoroutinesImpl( permissionUtils = permissionUtils, locationAndroidUtils = locationPermissionRequester )

        // Built from the same requester and PermissionUtils instances that the handler uses.
        locationPermissionCopy = LocationPermissionCopyImpl( locationPermissionRequester, permissionUtils)

        binding.composeView.setContent {
                    // viewModel() with the Factory takes the LocationFilterViewModel from the
                    // activity's ViewModelStore, so it survives configuration changes, while the
                    // handler and the copy are rebuilt in each onCreate.
                    val locationViewModel = viewModel<LocationFilterViewModel>(factory = LocationFilterViewModel.Factory)
                    LocationFilterScreen(
                        locationViewModel,
                        locationPermissionHandler,
                        locationPermissionCopy
                    )
        }
    }


    /**
     * Forward permission handling to the [locationPermissionHandler] ( [LocationPermissionHandlerCoroutines] )
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The handler is set in onCreate, before any result can arrive. The forward runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            locationPermissionHandler.onPermissionResponse(
                requestCode,
                grantResults
            )
        }
    }
}
