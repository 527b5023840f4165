package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model

/**
 * Where the preferred retailers onboarding asks to go.
 */
sealed class OnboardingPreferredRetailerNavigation {
    /** The onboarding is over: the splash goes on. */
    object NavigateToNextStepOnboarding : OnboardingPreferredRetailerNavigation()
    /** Open the search of all retailers. */
    object NavigateToSearchRetailers : OnboardingPreferredRetailerNavigation()
    /** Open the system notification settings of the app. */
    object NavigateToNotificationSettings : OnboardingPreferredRetailerNavigation()
}
