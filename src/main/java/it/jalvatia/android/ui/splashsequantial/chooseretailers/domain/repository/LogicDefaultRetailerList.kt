package it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository

import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer

/**
 * The list of step one: the default retailers, with the preferred ones marked.
 */
interface LogicDefaultRetailerList {
    suspend fun buildList(preferredRetailerIds: Set<Int>): List<OnboardingRetailer>
}
