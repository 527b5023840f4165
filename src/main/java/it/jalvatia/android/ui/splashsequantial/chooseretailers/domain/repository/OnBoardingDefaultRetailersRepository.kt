/*
 * The source of the retailers the onboarding shows before any search; the use case turns its
 * exceptions into a failed Result.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer

/**
 * The retailers the onboarding offers first.
 */
interface OnBoardingDefaultRetailersRepository {
    suspend fun getDefaultRetailers(): List<OnboardingRetailer>
}
