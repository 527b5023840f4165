/*
 * Builds a PreferredRetailersToggleViewModel by wiring one PreferredRetailerRepositoryImpl into
 * the existence check, the sync tracker and the add and remove use cases. Those pieces are then
 * combined into a TogglePreferredRetailerImpl. The country code is read once for each view model
 * created.
 */
package it.jalvatia.android.ui.preferredretailers.viewmodel.toggle

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melretec.core.sftracker.UtmMedium
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailersImpl
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailerRepositoryImpl
import it.jalvatia.android.ui.preferredretailers.data.SyncPreferredRetailersImpl
import it.jalvatia.android.ui.preferredretailers.toggle.TogglePreferredRetailerImpl
import it.jalvatia.android.ui.preferredretailers.usecases.AddPreferredRetailerUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.CheckIfRetailerExistUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.RemovePreferredRetailerUseCaseImpl
import it.jalvatia.android.utils.country.getCountryManager
import kotlinx.coroutines.flow.Flow

class PreferredRetailersToggleViewModelFactory(
    private val retailer: Flow<Retailer?>,
    private val impressionIdentifier: () -> UtmMedium,
    private val context: Context,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts any requested class that PreferredRetailersToggleViewModel can be assigned to,
        // so a request for a supertype such as ViewModel also gets this view model. Any other
        // class throws.
        return if (modelClass.isAssignableFrom(PreferredRetailersToggleViewModel::class.java)) {
            createViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private fun createViewModel(): PreferredRetailersToggleViewModel {
        // A single repository instance is shared by every collaborator built below.
        val repository = PreferredRetailerRepositoryImpl()
        val checkIfRetailerExist = CheckIfRetailerExistUseCase(repository)
        // The sync sends the list as a tracked event from the screen impressionIdentifier names.
        val tracker = SyncPreferredRetailersImpl(repository, impressionIdentifier)
        // This value is read here and handed to both use cases, so it is fixed when the view model
        // is created.
        val countryCode = getCountryManager().getCountryCodeForCurrentCountry()
        val removePreferredRetailer = RemovePreferredRetailerUseCaseImpl(
            repository,
            tracker,
            countryCode,
            PreferencesPreferredRetailersImpl()
        )
        val addPreferredRetailer = AddPreferredRetailerUseCaseImpl(
            repository,
            tracker,
            { context },
            PreferencesPreferredRetailersImpl(),
            countryCode
        )

        val toggle = TogglePreferredRetailerImpl(
            checkIfRetailerExist,
            removePreferredRetailer,
            addPreferredRetailer
        )

        // The same existence check goes to the view model both directly and inside the toggle, so
        // both use one instance.
        return PreferredRetailersToggleViewModel(retailer, checkIfRetailerExist, toggle)
    }

}
