/*
 * Gives a saved-search cell the country currency string, read from the injected use case on every
 * call with no caching.
 */
package it.jalvatia.android.ui.preferred.savedsearches

import androidx.lifecycle.ViewModel
import it.jalvatia.android.ui.preferred.savedsearches.domain.GetCountryCurrencyUseCase

class SavedSearchCellViewModel(
    private val getCountryCurrencyUseCase: GetCountryCurrencyUseCase
) : ViewModel() {

    fun getCountryCurrency(): String {
        return getCountryCurrencyUseCase.get()
    }
}
