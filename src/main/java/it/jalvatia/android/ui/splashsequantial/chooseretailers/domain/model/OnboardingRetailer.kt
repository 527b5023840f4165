package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model

/**
 * A retailer offered in the onboarding, with its logo address and whether it is a preferred one.
 */
data class OnboardingRetailer(
    val id: Int,
    val name: String,
    val slug: String?,
    val logoUrl: String?,
    val isPreferred: Boolean = false
)
