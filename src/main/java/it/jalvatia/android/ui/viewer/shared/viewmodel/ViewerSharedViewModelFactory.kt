package it.jalvatia.android.ui.viewer.shared.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity

/**
 * Builds the activity-scoped [ViewerSharedViewModel]; the viewer data comes from the landing
 * activity's intent (null for any other activity).
 */
class ViewerSharedViewModelFactory(
    private val parameters: SharedViewModelParameters,
    private val activity: FragmentActivity,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ViewerSharedViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ViewerSharedViewModel(parameters, (activity as? LandingFlyerActivity)?.viewerData) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
