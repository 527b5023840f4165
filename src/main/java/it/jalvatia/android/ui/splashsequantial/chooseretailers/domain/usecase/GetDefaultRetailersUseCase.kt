/*
 * Loads the onboarding's default retailers and reports failure as a Result rather than as an
 * exception.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer

interface GetDefaultRetailersUseCase {
    suspend operator fun invoke(): Result<List<OnboardingRetailer>>
}
