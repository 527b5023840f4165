/*
 * Builds the step-one list from the default retailers use case, marking a retailer preferred
 * exactly when its id is in the given set.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.data

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.LogicDefaultRetailerList
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.GetDefaultRetailersUseCase

class LogicDefaultRetailerListImpl(
    private val getDefaultRetailersUseCase: GetDefaultRetailersUseCase,
    private val getLogoForRetailerRepository: GetLogoForRetailerRepository,
) : LogicDefaultRetailerList {

    /**
     * getOrThrow rethrows the failure the use case caught, so a failed load surfaces here. copy
     * overwrites isPreferred: with the set {3}, retailers 3 and 5 become true and false.
     */
    override suspend fun buildList(preferredRetailerIds: Set<Int>): List<OnboardingRetailer> =
        getDefaultRetailersUseCase().getOrThrow().map { it.copy(isPreferred = it.id in preferredRetailerIds) }
}
