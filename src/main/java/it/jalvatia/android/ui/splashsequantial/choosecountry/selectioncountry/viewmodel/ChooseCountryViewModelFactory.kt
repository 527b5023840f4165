/*
 * Creates ChooseCountryViewModel from the application context, with a new SupportedCountriesImpl
 * on each create call.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melretec.location.country.data.SupportedCountriesImpl
import com.melretec.sftracker.dvc.SFTrackerProvider
import it.jalvatia.android.utils.country.getCountryFactory

class ChooseCountryViewModelFactory(context: Context) : ViewModelProvider.Factory {

    private val applicationContext = context.applicationContext

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChooseCountryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChooseCountryViewModel(
                supportedCountries = SupportedCountriesImpl(),
                countryFactory = getCountryFactory(applicationContext),
                sfTracker = SFTrackerProvider.get(),
            ) as T
        }
        // Reached for any class that is neither ChooseCountryViewModel nor one of its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
