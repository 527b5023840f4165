package it.jalvatia.android.ui.preferredretailers.usecases

import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepository
import it.jalvatia.android.utils.country.getCountryManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Whether the retailer is among the preferred retailers of the current country, emitted again
 * whenever that changes. Without a current country it is not.
 */
class CheckIfRetailerExistUseCase(
    private val repository: PreferredRetailerRepository,
    private val countryCode: () -> String? = { getCountryManager().getCountryCodeForCurrentCountry() }
) {
    operator fun invoke(retailerId: Int): Flow<Boolean> {
        val code = countryCode()?.takeIf { it.isNotEmpty() } ?: return flowOf(false)
        return repository.checkIfPreferredRetailerExist(retailerId, code)
    }
}
