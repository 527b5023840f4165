/*
 * Builds InitViewModel with a status checker that is given the country manager, and leaves the
 * other two dependencies at their defaults. Asking for any class that InitViewModel cannot be
 * assigned to throws IllegalArgumentException.
 */
package it.jalvatia.android.ui.splashsequantial.init

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.jalvatia.android.ui.gdpr.GdprStatusCheckerImpl
import it.jalvatia.android.utils.country.getCountryManager

class InitViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InitViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InitViewModel(
                gdprStatusChecker = GdprStatusCheckerImpl(getCountryManager(context.applicationContext))
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
