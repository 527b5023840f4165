/*
 * Runs the country step through two StateFlows. statusViewFlow tells the screen whether to show a
 * country, skip the step or show an error. privacyPolicyFlow tracks fetching the privacy policy
 * version for the shown country and then saving its acceptance. load either skips, when a policy
 * version is already stored for the current country code, or guesses a country and shows it; every
 * shown country, guessed or picked through tryToUpdateCountry, restarts the policy fetch.
 * selectedCountry and privacyPolicyVersion, filled along those paths, are what onContinueClick
 * saves, so Continue reports an error until both are set.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.Country
import com.melretec.core.CountryCodes
import com.melretec.location.country.CountryManager
import com.melretec.location.country.factory.ComparableGenericCountry
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.country.CountryEvent
import com.melretec.sftracker.dvc.userpermission.UserPermissionEvent
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.gdpr.utility.GdprRemoteVersionProvider
import it.jalvatia.android.ui.splashsequantial.privacypolicy.openPrivacyPolicyPage
import it.jalvatia.android.utils.isOnline
import it.jalvatia.android.utils.gdpr.GdprPersistence
import it.jalvatia.android.utils.gdpr.PrivacyPolicyRecord
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The country step of a first installation: shows the country guessed for the user (the device's
 * one when supported), lets the user change it, and on Continue stores the country and the
 * acceptance of the privacy policy in force for it.
 */
class CountryViewModel(
    private val context: Context,
    private val countryManager: CountryManager,
    private val countryFactory: CountryFactory,
    private val gdprPersistence: GdprPersistence,
    private val gdprRemoteVersionProvider: GdprRemoteVersionProvider,
    private val sfTracker: SfTracker,
) : ViewModel() {

    /**
     * SkipSelection means the step was already answered; Content carries the country on screen,
     * whose policy is being fetched at the same time.
     */
    sealed class CountryViewStatus {
        object Loading : CountryViewStatus()
        data class Content(val country: ComparableGenericCountry) : CountryViewStatus()
        object SkipSelection : CountryViewStatus()
        data class Error(val typeError: TypeError) : CountryViewStatus()
    }

    /**
     * Loading is set again at the start of each fetch; Ready carries the country the fetched
     * version belongs to, and Finish is set only after the acceptance record is saved.
     */
    sealed class PrivacyPolicyStatus {
        object Loading : PrivacyPolicyStatus()
        data class Ready(val country: Country) : PrivacyPolicyStatus()
        data class Error(val typeError: TypeError) : PrivacyPolicyStatus()
        object Finish : PrivacyPolicyStatus()
    }

    /**
     * GENERIC may be swapped for NO_CONNECTION by resolveErrorType depending on connectivity;
     * SAVE_PRIVACY is always reported as is.
     */
    enum class TypeError {
        GENERIC,
        SAVE_PRIVACY,
        NO_CONNECTION
    }

    enum class LinkTap { PRIVACY, TOS }

    private val _statusViewFlow = MutableStateFlow<CountryViewStatus>(CountryViewStatus.Loading)
    val statusViewFlow: StateFlow<CountryViewStatus> = _statusViewFlow.asStateFlow()

    private val _privacyPolicyFlow = MutableStateFlow<PrivacyPolicyStatus>(PrivacyPolicyStatus.Loading)
    val privacyPolicyFlow: StateFlow<PrivacyPolicyStatus> = _privacyPolicyFlow.asStateFlow()

    /**
     * Set by showCountry before its policy fetch starts, so for a moment it can name a country
     * whose version has not arrived yet.
     */
    private var selectedCountry: Country? = null
    /**
     * Set by each successful fetch, possibly to null; a failed or cancelled fetch leaves the
     * previous value in place.
     */
    private var privacyPolicyVersion: String? = null
    /**
     * The running policy fetch, kept so that showing a newer country can cancel it.
     */
    private var fetchJob: Job? = null
    /**
     * Limits the onboarding country impression to one per ViewModel, however often load or a
     * country change runs.
     */
    private var guessedCountryTracked = false

    /**
     * Each call resets the view to Loading and starts a new coroutine; any exception inside,
     * including from guessCountry, becomes a GENERIC or NO_CONNECTION error.
     */
    fun load() {
        _statusViewFlow.value = CountryViewStatus.Loading
        viewModelScope.launch {
            runCatching {
                val countryCode = countryManager.countryCodeForCurrentCountry
                // True only when the current country code is a key of the stored per-country
                // policy versions; a null code, missing settings or missing map all count as not
                // answered.
                val answered = countryCode != null &&
                    gdprPersistence.getGdprSettings()?.privacyPolicy?.versionByCountry?.containsKey(countryCode) == true
                if (answered) {
                    // Country and privacy policy were already given (e.g. before the app was closed).
                    _statusViewFlow.value = CountryViewStatus.SkipSelection
                } else {
                    showCountry(guessCountry())
                }
            }.onFailure {
                Timber.e(it)
                _statusViewFlow.value = CountryViewStatus.Error(resolveErrorType(TypeError.GENERIC))
            }
        }
    }

    /**
     * The device's country when the app supports it, else the app's current (or first) country.
     */
    private fun guessCountry(): ComparableGenericCountry {
        // Example: a default locale of it_IT gives "IT"; if the factory supports it, it is mapped
        // to that country, otherwise (or when fromCode gives null) the factory's current country
        // is used.
        val deviceCountry = Locale.getDefault().country
        val country = if (countryFactory.isCountrySupported(deviceCountry)) CountryCodes.fromCode(deviceCountry) else null
        return country?.let { countryFactory.getCountry(it) } ?: countryFactory.currentCountry
    }

    /**
     * The choice is recorded before Content is published, and the matching fetch then starts, so
     * the policy status always follows the latest country shown.
     */
    private fun showCountry(country: ComparableGenericCountry) {
        selectedCountry = country.country
        if (!guessedCountryTracked) {
            sfTracker.track(CountryEvent.OnBoardingCountryImpression(CountryCodes.toTrackingName(country.country)))
            guessedCountryTracked = true
        }
        _statusViewFlow.value = CountryViewStatus.Content(country)
        fetchPrivacyPolicy(country.country)
    }

    private fun fetchPrivacyPolicy(country: Country) {
        _privacyPolicyFlow.value = PrivacyPolicyStatus.Loading
        // Only the latest country's policy counts.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            runCatching {
                val policy = ApiOrchestratorProvider.apiOrchestration.getPrivacyPolicyServiceDao().getPrivacyPolicy().getOrThrow()
                // A version read from the policy URL takes precedence; the one in the service
                // response is used only when that lookup returns null.
                gdprRemoteVersionProvider.getVersionPrivacyPolicy(policy.url) ?: policy.version
            }.onSuccess { version ->
                privacyPolicyVersion = version
                // A null or empty version counts as a failed fetch, so Ready is only published
                // with a usable version.
                _privacyPolicyFlow.value = if (version.isNullOrEmpty()) {
                    PrivacyPolicyStatus.Error(resolveErrorType(TypeError.GENERIC))
                } else {
                    PrivacyPolicyStatus.Ready(country)
                }
            }.onFailure {
                // Cancellation by a newer fetch is rethrown, so the cancelled fetch cannot
                // overwrite the newer one's status with an error.
                if (it is CancellationException) throw it
                Timber.e(it)
                _privacyPolicyFlow.value = PrivacyPolicyStatus.Error(resolveErrorType(TypeError.GENERIC))
            }
        }
    }

    /**
     * A missing connection is reported instead of the error, except when saving the privacy policy.
     */
    private fun resolveErrorType(typeError: TypeError): TypeError {
        if (typeError == TypeError.SAVE_PRIVACY) return typeError
        // Connectivity is checked at the moment the error is reported, not when the failure
        // happened.
        return if (!isOnline(context)) TypeError.NO_CONNECTION else typeError
    }

    /**
     * [countryCode] is the code the country list returns; null or an unknown code is an error.
     */
    fun tryToUpdateCountry(countryCode: String?) {
        val country = countryCode?.let { CountryCodes.fromCode(it) }
        if (country == null) {
            _statusViewFlow.value = CountryViewStatus.Error(resolveErrorType(TypeError.GENERIC))
            return
        }
        // Goes through showCountry, so a new country also replaces selectedCountry and refetches
        // its policy, while the impression is not tracked again.
        showCountry(countryFactory.getCountry(country))
    }

    fun onLinkTap(linkTap: LinkTap) {
        // The privacy policy and the terms are on the same page.
        openPrivacyPolicyPage(context, viewModelScope)
    }

    /**
     * Only tracks the event; neither flow changes.
     */
    fun onPrivacyImpression(country: Country) {
        sfTracker.track(UserPermissionEvent.OnPrivacyPolicyImpression(country))
    }

    /**
     * Needs a selected country and a non-empty fetched version; otherwise the error goes to
     * privacyPolicyFlow, not statusViewFlow.
     */
    fun onContinueClick() {
        val country = selectedCountry
        val version = privacyPolicyVersion
        if (country == null || version.isNullOrEmpty()) {
            _privacyPolicyFlow.value = PrivacyPolicyStatus.Error(resolveErrorType(TypeError.GENERIC))
            return
        }
        // Converted once and used both for the location country and as the acceptance record's
        // countryId.
        val code = CountryCodes.toCode(country)
        // Both events are sent before anything is saved, so they are tracked even when the save
        // then fails.
        sfTracker.track(CountryEvent.OnBoardingCountryContinueClick(CountryCodes.toTrackingName(country)))
        sfTracker.track(UserPermissionEvent.OnPrivacyPolicyAccept(country))
        // Stores the country (and moves the position to it).
        PositionCore.setLocationCountry(code, viewModelScope)
        // Finish is set only when the save succeeds; a failure reports SAVE_PRIVACY directly, with
        // no connectivity check.
        viewModelScope.launch {
            gdprPersistence
                .save(PrivacyPolicyRecord(countryId = code, policyId = version, isChecked = true))
                .onSuccess { _privacyPolicyFlow.value = PrivacyPolicyStatus.Finish }
                .onFailure { _privacyPolicyFlow.value = PrivacyPolicyStatus.Error(TypeError.SAVE_PRIVACY) }
        }
    }
}
