package it.jalvatia.android.ui.preferredretailers.viewmodel.toggle

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melretec.core.sftracker.UtmMedium
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.launchers.pushes.PushChannels
import it.jalvatia.android.ui.launchers.pushes.PushType
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailersLocalRepository
import it.jalvatia.android.ui.preferredretailers.data.PreferredRetailersTracker
import it.jalvatia.android.ui.preferredretailers.toggle.TogglePreferredRetailerImpl
import it.jalvatia.android.ui.preferredretailers.usecases.AddPreferredRetailerUseCaseImpl
import it.jalvatia.android.ui.preferredretailers.usecases.CheckIfRetailerExistUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.RemovePreferredRetailerUseCase
import it.jalvatia.android.utils.ext.NextBrochureButtonVisibilityImpl
import kotlinx.coroutines.flow.Flow

/**
 * Apart from the retailer flow and impression source, every dependency is built fresh for each
 * view model.
 */
class PreferredRetailersToggleViewModelFactory(
    private val retailer: Flow<Retailer>,
    private val impressionIdentifier: () -> UtmMedium,
    private val context: Context,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class fails fast instead of returning a wrong cast.
        return if (modelClass.isAssignableFrom(PreferredRetailersToggleViewModel::class.java)) {
            createViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private fun createViewModel(): PreferredRetailersToggleViewModel {
        // One repository is shared by all use cases and the tracker, so they see the same
        // preferred-retailer state.
        val repository = PreferredRetailersLocalRepository()
        val checkIfRetailerExist = CheckIfRetailerExistUseCase(repository)
        val tracker = PreferredRetailersTracker(repository, impressionIdentifier)
        val removePreferredRetailer = RemovePreferredRetailerUseCase(repository, tracker)
        // Kept as a lambda so the push setting is read when a retailer is added, not once here.
        val isShoppingAlertEnabled = {
            NextBrochureButtonVisibilityImpl.isPushEnabled(
                context,
                PushChannels.channelFor(PushType.SHOPPING_ALERT)
            )
        }
        val addPreferredRetailer = AddPreferredRetailerUseCaseImpl(
            repository,
            tracker,
            isShoppingAlertEnabled
        )

        val toggle = TogglePreferredRetailerImpl(
            checkIfRetailerExist,
            removePreferredRetailer,
            addPreferredRetailer
        )

        // The same existence check backs both the toggle and the view model.
        return PreferredRetailersToggleViewModel(retailer, checkIfRetailerExist, toggle)
    }

}
