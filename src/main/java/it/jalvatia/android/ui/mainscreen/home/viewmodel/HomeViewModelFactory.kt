package it.jalvatia.android.ui.mainscreen.home.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import it.jalvatia.android.data.model.HighlightTab
import it.jalvatia.android.data.remote.DCApiEngine
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.utils.isOnline
import it.jalvatia.android.utils.bus.NetworkConnectionEventBus
import it.jalvatia.android.utils.country.getCountryManager

class HomeViewModelFactory(
    private val context: Context,
): ViewModelProvider.Factory {
    /**
     * Creates a new instance of the [modelClass] [ViewModel].
     *
     * [extras] could be used to aid in creation of the ViewModel.
     *
     * @param [modelClass] The class of the ViewModel to create an instance of.
     * @param [extras] an instance of [CreationExtras]
     * @return A newly created [ViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The default implementation calls create(modelClass) below, so extras are never read.
        return super.create(modelClass, extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts HomeViewModel or any supertype of it, such as ViewModel. Any other class is
        // rejected.
        if (!modelClass.isAssignableFrom(HomeViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")
        return createHomeViewModel() as T
    }

    /**
     * categoriesSupplier and onLineStatusGetter are lambdas, so the categories are re-read and
     * re-sorted and connectivity is re-checked on every call. Country code and the observables are
     * fetched once, when the model is built.
     */
    private fun createHomeViewModel(): HomeViewModel = HomeViewModel(
        categoriesSupplier = { CategoriesRepository.get().categoriesList.sorted() },
        countryCode = getCountryManager().countryCodeForCurrentCountry,
        observeEngineStarted = DCApiEngine.getInstance().observeEngineStarted(),
        observeNetworkConnection = NetworkConnectionEventBus.observeNetworkConnectionBus,
        highlightTabs = listOf(HighlightTab(context)),
        onLineStatusGetter = { isOnline(context) },
    )
}
