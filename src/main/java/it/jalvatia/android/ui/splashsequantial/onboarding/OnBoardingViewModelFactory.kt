/*
 * Lets a ViewModelProvider create OnBoardingViewModel with the LocationPermissionHandler handed to
 * this factory.
 */
package it.jalvatia.android.ui.splashsequantial.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandler

class OnBoardingViewModelFactory(
    private val locationPermissionHandler: LocationPermissionHandler,
) : ViewModelProvider.Factory {
    private fun createViewModel() = OnBoardingViewModel(
        locationPermissionHandler,
    )

    /**
     * Only OnBoardingViewModel or one of its supertypes passes the check. The unchecked cast to T
     * relies on that, and any other class throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(OnBoardingViewModel::class.java)) {
            createViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
