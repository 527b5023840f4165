/*
 * Wraps the onboarding flag, which, unlike the other config fields, has no default.
 */
package it.jalvatia.android.utils.remoteconfig

data class ShowOnboardingRetailersRemoteConfigData(
    val shouldShowOnboarding: Boolean
)
