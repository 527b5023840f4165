/*
 * Loads the supported countries for the country list and tracks the list's impression and clicks.
 * load maps each supported country through the country factory, sorts them and publishes Content,
 * or Error on any failure, through statusViewFlow. It can be repeated, and each call resets to
 * Loading first. The tracking methods leave the state untouched.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.CountryCodes
import com.melretec.location.country.data.SupportedCountries
import com.melretec.location.country.factory.ComparableGenericCountry
import com.melretec.location.country.factory.CountryFactory
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.country.CountryEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The list of the countries the app supports, sorted by country code.
 */
class ChooseCountryViewModel(
    private val supportedCountries: SupportedCountries,
    private val countryFactory: CountryFactory,
    private val sfTracker: SfTracker,
) : ViewModel() {

    sealed class StatusView {
        object Loading : StatusView()
        data class Content(val data: List<ComparableGenericCountry>) : StatusView()
        object Error : StatusView()
    }

    private val _statusViewFlow = MutableStateFlow<StatusView>(StatusView.Loading)
    val statusViewFlow: StateFlow<StatusView> = _statusViewFlow.asStateFlow()

    fun load() {
        _statusViewFlow.value = StatusView.Loading
        viewModelScope.launch {
            _statusViewFlow.value = runCatching {
                // sorted() uses ComparableGenericCountry's natural ordering; an exception from the
                // lookup or from any single mapping turns the whole result into Error.
                supportedCountries.getCountries().map { countryFactory.getCountry(it) }.sorted()
            }.fold(
                onSuccess = { StatusView.Content(it) },
                onFailure = {
                    Timber.e(it)
                    StatusView.Error
                }
            )
        }
    }

    fun trackImpression() {
        sfTracker.track(CountryEvent.OnBoardingCountriesListImpression)
    }

    /**
     * The suggested country is the app's current one.
     */
    fun trackCountrySelected(country: ComparableGenericCountry) {
        // If the current country can't be read, suggested is null and no selection counts as the
        // suggested one.
        val suggested = runCatching { countryFactory.currentCountry.country }.getOrNull()
        sfTracker.track(
            CountryEvent.OnBoardingCountriesListClick(
                selectedCountry = CountryCodes.toTrackingName(country.country),
                isSuggestedCountry = country.country == suggested
            )
        )
    }
}
