/*
 * Builds CountryViewModel with its dependencies taken from the application context, so the
 * ViewModel never holds the activity or fragment context the factory was given.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melretec.sftracker.dvc.SFTrackerProvider
import it.jalvatia.android.ui.gdpr.utility.GdprRemoteVersionProviderImpl
import it.jalvatia.android.utils.country.getCountryFactory
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl

class CountryViewModelFactory(context: Context) : ViewModelProvider.Factory {

    /**
     * Taken once, so the caller's context is not kept by the factory or by the ViewModel it
     * builds.
     */
    private val applicationContext = context.applicationContext

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CountryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CountryViewModel(
                context = applicationContext,
                countryManager = getCountryManager(applicationContext),
                countryFactory = getCountryFactory(applicationContext),
                gdprPersistence = GdprPersistenceImpl(),
                gdprRemoteVersionProvider = GdprRemoteVersionProviderImpl(),
                sfTracker = SFTrackerProvider.get(),
            ) as T
        }
        // Reached for any class that is neither CountryViewModel nor one of its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
