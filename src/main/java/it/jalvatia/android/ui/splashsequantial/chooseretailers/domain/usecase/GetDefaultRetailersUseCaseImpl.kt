/*
 * Runs the repository load inside runCatching: any exception it throws comes back as a failed
 * Result, and a returned list comes back as a success.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.OnBoardingDefaultRetailersRepository

class GetDefaultRetailersUseCaseImpl(
    private val repository: OnBoardingDefaultRetailersRepository
) : GetDefaultRetailersUseCase {
    override suspend fun invoke(): Result<List<OnboardingRetailer>> = runCatching { repository.getDefaultRetailers() }
}
