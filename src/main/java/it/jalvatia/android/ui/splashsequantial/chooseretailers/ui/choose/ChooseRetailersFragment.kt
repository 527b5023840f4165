/*
 * Hosts the preferred retailers onboarding as a Compose screen inside a fragment and turns the
 * screen's navigation requests into actions. Finishing tells the splash view model that is shared
 * with the activity, search starts the retailer search activity, and settings opens the system
 * notification settings for this app.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import it.jalvatia.android.ui.splashsequantial.SplashSequentialViewModel
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingPreferredRetailerNavigation
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.SearchRetailersActivity

/**
 * The preferred retailers onboarding step of the splash; its end lets the splash go on.
 */
@AndroidEntryPoint
class ChooseRetailersFragment : Hilt_ChooseRetailersFragment() {

    /**
     * Scoped to the activity, so this is the same view model instance the splash activity holds.
     */
    private val splashViewModel: SplashSequentialViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                OnboardingPreferredRetailerScreen(onNavigateTo = ::onNavigateTo)
            }
        }

    private fun onNavigateTo(navigation: OnboardingPreferredRetailerNavigation) {
        when (navigation) {
            OnboardingPreferredRetailerNavigation.NavigateToNextStepOnboarding -> splashViewModel.onFinishChooseRetailers()
            OnboardingPreferredRetailerNavigation.NavigateToSearchRetailers ->
                startActivity(SearchRetailersActivity.newIntent(requireContext()))
            // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to open.
            OnboardingPreferredRetailerNavigation.NavigateToNotificationSettings ->
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                )
        }
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance() = ChooseRetailersFragment()
    }
}
