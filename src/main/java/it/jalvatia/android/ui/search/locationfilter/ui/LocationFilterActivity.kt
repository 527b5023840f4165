package it.jalvatia.android.ui.search.locationfilter.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import it.jalvatia.android.data.local.preference.PreferencesManager
import it.jalvatia.android.databinding.ActivityLocationFilterBinding
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopy
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandler
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionRequester
import it.jalvatia.android.utils.permissions.location.LocationPermissionRequesterImpl
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 *
 * Activity host for compose location selection
 *
 */
@AndroidEntryPoint
class LocationFilterActivity : BaseLocationActivity() {
    @Inject
    lateinit var permissionUtils: PermissionUtils

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     *  Handles location permission requests
     */
    private lateinit var locationPermissionHandler: LocationPermissionHandler
    private val locationPermissionRequester: LocationPermissionRequester = LocationPermissionRequesterImpl(this)


    /**
     *  Provides copy for permission
     */
    private lateinit var locationPermissionCopy: LocationPermissionCopy


    /**
     * View binding
     */
    private lateinit var binding: ActivityLocationFilterBinding

    companion object


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which performs the Hilt injection; permissionUtils and
        // preferencesManager are uninitialized before that.
        binding = ActivityLocationFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Location handler
        locationPermissionHandler = LocationPermissionHandlerImpl( permissionUtils = permissionUtils, requester = locationPermissionRequester, preferencesManager = preferencesManager )

        locationPermissionCopy = LocationPermissionCopyImpl( locationPermissionRequester, permissionUtils)

        // The composable captures locationPermissionHandler and locationPermissionCopy, so both
        // must be assigned before setContent.
        binding.composeView.setContent {
                    // Activity-scoped, so the same instance survives recomposition and
                    // configuration changes.
                    val locationViewModel = viewModel<LocationFilterViewModel>()
                    LocationFilterScreen(
                        locationViewModel,
                        locationPermissionHandler,
                        locationPermissionCopy
                    )
        }
    }


    /**
     * Forward permission handling to the [locationPermissionHandler] ( [LocationPermissionHandler] )
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs in lifecycleScope, so the result handling is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            locationPermissionHandler.onRequestPermissionsResult(
                requestCode,
                grantResults
            )
        }
    }
}
