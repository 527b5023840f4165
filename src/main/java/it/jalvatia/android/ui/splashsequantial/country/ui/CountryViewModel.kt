/*
 * Drives the country step of a splash sequence: `load` asks the `CountryRepository` whether a
 * country is already settled. If it is, the view moves to `SkipSelection`; if it is not, the view
 * shows `Content` and the privacy policy for that country is fetched. Persistent screen state goes
 * through `viewState`, and one-off outcomes go through `effect`. `countryCode` and
 * `privacyPolicyId` are shared state between the steps. `onContinueClick` only proceeds after a
 * fetch has stored a non-empty policy id for the current code, and then it saves the accepted
 * policy and emits `Finish`.
 */
package it.jalvatia.android.ui.splashsequantial.country.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.Country
import com.melretec.core.CountryCodes
import com.melretec.location.country.factory.CountryMatch
import com.melretec.location.position.LocationHandler
import com.melretec.networking.service.mobileuser.userInfo.marketplacemigration.MigrationUserInfoHandler
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.country.CountryCodeEvent
import com.melretec.sftracker.dvc.country.CountryContinueEvent
import com.melretec.sftracker.dvc.gdpr.PrivacyPolicyTapEvent
import com.melretec.sftracker.dvc.gdpr.TermsTapEvent
import com.melretec.sftracker.dvc.userpermission.UserPermissionCountryEvent
import com.melretec.sftracker.dvc.userpermission.UserPermissionSelectedEvent
import it.jalvatia.android.ui.splashsequantial.ErrorReport
import it.jalvatia.android.ui.splashsequantial.ErrorSource
import it.jalvatia.android.ui.splashsequantial.country.domain.CountryInitializer
import it.jalvatia.android.ui.splashsequantial.country.domain.CountryLoadResult
import it.jalvatia.android.ui.splashsequantial.country.domain.CountryRepository
import it.jalvatia.android.utils.connection.ConnectionUseCase
import it.jalvatia.android.utils.gdpr.GdprPersistence
import it.jalvatia.android.utils.gdpr.PrivacyPolicyRecord
import it.jalvatia.android.utils.recordError.ErrorRecorder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountryViewModel(
    private val melmeRioMigrationUserInfoHandler: MigrationUserInfoHandler,
    private val countryStatusHandler: CountryRepository,
    private val locationHandler: LocationHandler,
    private val sfTracker: SfTracker,
    private val initHandler: CountryInitializer,
    private val gdprPersistence: GdprPersistence,
    private val connectionUseCase: ConnectionUseCase,
    private val recordError: ErrorRecorder,
) : ViewModel() {

    /**
     * The screen's lasting state. `SkipSelection` means a country was already known, so no choice
     * is shown.
     */
    sealed class ViewState {
        data object Loading : ViewState()
        data class Content(val country: CountryMatch) : ViewState()
        data object SkipSelection : ViewState()
        data class Error(val typeError: ErrorType) : ViewState()
    }

    /**
     * Results of the policy fetch and save. Because this is held in a `StateFlow`, an `Effect`
     * equal to the current one reaches collectors only once, and the `Loading` emitted before each
     * fetch separates repeated results.
     */
    sealed class Effect {
        data object Loading : Effect()
        data class Ready(val country: Country) : Effect()
        data class Error(val typeError: ErrorType) : Effect()
        data object Finish : Effect()
    }

    enum class ErrorType {
        GENERIC,
        FETCH_PRIVACY,
        SAVE_PRIVACY,
        NO_CONNECTION
    }

    enum class LinkType { PRIVACY, TOS }

    /**
     * Holds the policy id returned by `initialize` for the current country. It is null while a
     * fetch is in flight or after a failure, which blocks continue and link tracking.
     */
    private var privacyPolicyId: String? = null
    /**
     * Kept as a code string. Link taps, retry and continue all convert it back to a `Country`
     * through `CountryCodes`.
     */
    private var countryCode: String? = null
    /**
     * Keeps a handle on the running fetch so that a newer country choice cancels it, and a slow
     * result for an older country cannot overwrite `privacyPolicyId`.
     */
    private var fetchJob: Job? = null
    /**
     * Makes sure `handleUpdated` sends `CountryCodeEvent` at most once per ViewModel instance,
     * even if `load` runs again.
     */
    private var countrySent = false

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState = _viewState.asStateFlow()

    private val _effect = MutableStateFlow<Effect>(Effect.Loading)
    val effect = _effect.asStateFlow()

    /**
     * Emission happens inside a launched coroutine, so it follows the scope's dispatching rather
     * than running inline with the caller.
     */
    private fun emitEffect(effect: Effect) {
        viewModelScope.launch { _effect.emit(effect) }
    }

    private fun fetchPrivacyPolicy(country: Country) {
        emitEffect(Effect.Loading)
        fetchJob?.cancel()
        // The id is cleared before the new request so that continue cannot pair the new country
        // with the previous country's policy.
        privacyPolicyId = null
        fetchJob = viewModelScope.launch {
            initHandler
                .initialize(country)
                .fold(
                    onSuccess = {
                        privacyPolicyId = it
                        emitEffect(Effect.Ready(country))
                    },
                    onFailure = {
                        recordError(ErrorReport(ErrorSource.INIT_HANDLER_FAILURE, cause = it))
                        emitEffect(Effect.Error(resolveErrorType(ErrorType.FETCH_PRIVACY)))
                    },
                )
        }
    }

    // A missing connection is reported instead of the error, except when saving the privacy policy.
    private fun resolveErrorType(errorType: ErrorType): ErrorType {
        if (errorType == ErrorType.SAVE_PRIVACY) return errorType
        // For example, a `FETCH_PRIVACY` failure while offline becomes `NO_CONNECTION`, and the
        // same failure while online stays `FETCH_PRIVACY`.
        return if (!connectionUseCase.isConnected()) ErrorType.NO_CONNECTION else errorType
    }

    /**
     * Any exception from the repository or from the handlers is caught here, recorded, and turned
     * into an `Error` view state.
     */
    fun load() {
        viewModelScope.launch {
            runCatching {
                when (val result = countryStatusHandler.load()) {
                    is CountryLoadResult.Loaded -> handleLoaded(result)
                    is CountryLoadResult.Skipped -> handleSkipped(result)
                    is CountryLoadResult.Updated -> handleUpdated(result)
                }
            }
                .onFailure { t ->
                    recordError(ErrorReport(ErrorSource.COUNTRY_LOAD, cause = t))
                    _viewState.value = ViewState.Error(resolveErrorType(ErrorType.GENERIC))
                }
        }
    }

    private fun handleLoaded(result: CountryLoadResult.Loaded) {
        // A loaded country counts as a change, so `selectCountry` also marks the country as
        // migrated. A skipped one does not.
        selectCountry(result.countryCode, countryChanged = true)
    }

    private fun handleSkipped(result: CountryLoadResult.Skipped) {
        selectCountry(result.countryCode, countryChanged = false)
    }

    private fun handleUpdated(result: CountryLoadResult.Updated) {
        // The code is stored before the fetch so that `retry` and `onContinueClick` can rebuild
        // the country from it.
        countryCode = CountryCodes.toCode(result.countryMatch.country)

        if (!countrySent) {
            sfTracker.track(CountryCodeEvent(CountryCodes.toTrackingName(result.countryMatch.country)))
            countrySent = true
        }

        _viewState.value = ViewState.Content(result.countryMatch)
        fetchPrivacyPolicy(result.countryMatch.country)
    }

    /**
     * The location handler is updated in its own coroutine. The view state switches to
     * `SkipSelection` without waiting for that update.
     */
    private fun selectCountry(code: String, countryChanged: Boolean) {
        countryCode = code
        viewModelScope.launch { locationHandler.setCountryCode(code) }
        if (countryChanged) markCountryMigrated()
        _viewState.value = ViewState.SkipSelection
    }

    /**
     * Refetches the policy for the last stored country. With no code, or one that `fromCode`
     * cannot map, it emits a `GENERIC` error, or `NO_CONNECTION` when offline.
     */
    fun retry() {
        val code = countryCode
        val country = code?.let { CountryCodes.fromCode(it) }

        country
            ?.let(::fetchPrivacyPolicy)
            ?: emitEffect(Effect.Error(resolveErrorType(ErrorType.GENERIC)))
    }

    /**
     * Taps are dropped silently when no country is set or when no policy id has arrived yet,
     * including the empty-id case.
     */
    fun onLinkTap(linkTap: LinkType) {
        val code = countryCode ?: return
        val id = privacyPolicyId ?: return
        if (id.isEmpty()) return
        val country = CountryCodes.fromCode(code)

        val event: Event? = when (linkTap) {
            LinkType.PRIVACY -> PrivacyPolicyTapEvent(id, country)
            LinkType.TOS -> TermsTapEvent(id, country)
        }

        event?.let { sfTracker.track(it) }
    }

    fun trackCountryPermission(country: Country)
    {
         sfTracker.track(UserPermissionSelectedEvent(country))
    }
    /**
     * Handles a manual country choice. A null code, or a code the repository cannot match, ends in
     * an `Error` view state. Otherwise the chosen country replaces the stored code and its policy
     * is fetched.
     */
    fun tryToUpdateCountry(code: String?) {
        if (code == null) {
            recordError(ErrorReport(ErrorSource.COUNTRY_CODE_NULL))
            _viewState.value = ViewState.Error(resolveErrorType(ErrorType.GENERIC))
            return
        }

        viewModelScope.launch {
            val comparableCountry = countryStatusHandler.fetchCountryByCode(code)
                ?: run {
                    recordError(ErrorReport(ErrorSource.COMPARABLE_COUNTRY_NULL))
                    _viewState.value = ViewState.Error(resolveErrorType(ErrorType.GENERIC))
                    return@launch
                }

            countryCode = CountryCodes.toCode(comparableCountry.country)
            _viewState.emit(ViewState.Content(comparableCountry))
            fetchPrivacyPolicy(comparableCountry.country)
        }
    }

    private fun markCountryMigrated() {
        melmeRioMigrationUserInfoHandler.markMigrated("country")
    }

    /**
     * Continue needs both a code and a non-empty policy id. If either is missing, the view shows
     * an error rather than saving a partial record.
     */
    fun onContinueClick() {
        val code = countryCode
        val privacyId = privacyPolicyId

        if (code == null || privacyId.isNullOrEmpty()) {
            recordError(ErrorReport(ErrorSource.ON_CONTINUE_CLICK_COUNTRY))
            _viewState.value = ViewState.Error(resolveErrorType(ErrorType.GENERIC))
            return
        }

        trackContinue(CountryCodes.fromCode(code))

        // The location country code is written in parallel with the save, so it is set even if the
        // save later fails.
        viewModelScope.launch { locationHandler.setCountryCode(code) }
        savePrivacyPolicy(code, privacyId)
    }

    /**
     * The continue event takes its tracking name from the stored `countryCode`, while the
     * permission event uses the country passed in. `onContinueClick` derives that country from the
     * same code.
     */
    private fun trackContinue(country: Country?) {
        sfTracker.track(
            CountryContinueEvent(
                countryCode
                    ?.let { CountryCodes.fromCode(it) }
                    ?.let { CountryCodes.toTrackingName(it) },
            ),
        )
        sfTracker.track(UserPermissionCountryEvent(country))
    }

    /**
     * The record stores the policy as accepted for this country. Success emits `Finish`, and
     * failure emits `SAVE_PRIVACY`, which `resolveErrorType` never converts to `NO_CONNECTION`.
     */
    private fun savePrivacyPolicy(code: String, policyId: String) {
        val record = PrivacyPolicyRecord(
            countryId = code,
            policyId = policyId,
            isChecked = true,
        )

        viewModelScope.launch {
            gdprPersistence
                .save(record)
                .onSuccess { emitEffect(Effect.Finish) }
                .onFailure { emitEffect(Effect.Error(resolveErrorType(ErrorType.SAVE_PRIVACY))) }
        }
    }
}
