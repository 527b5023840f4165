package it.jalvatia.android.ui.splashsequantial.onboarding

import androidx.lifecycle.ViewModel
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandler

/**
 * The onboarding step that asks for the location permission: its screen drives and observes the
 * permission flow through [locationPermissionHandler].
 */
class OnBoardingViewModel(
    val locationPermissionHandler: LocationPermissionHandler,
) : ViewModel()
