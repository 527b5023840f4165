/*
 * Records the user's acceptance of a privacy policy version and reports the save through a
 * replaying shared flow. onPrivacyPolicyAccepted tracks the accept event and then saves. The save
 * coroutine first emits Waiting, then builds a record for the current country code. It then emits
 * Success or Error depending on the persistence result. The flow replays one value, so a collector
 * that subscribes late still sees the latest status. Both link taps, through the top-level
 * openPrivacyPolicyPage, fetch the current policy, open its URL in a browser and log any failure.
 */
package it.jalvatia.android.ui.splashsequantial.privacypolicy

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.sftracker.base.SfTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.userpermission.UserPermissionEvent
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.gdpr.GdprPersistence
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.android.utils.gdpr.PrivacyPolicyRecord
import it.jalvatia.android.utils.intent.ImplicitIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The privacy policy step shown when the policy in force changed: the user accepts the new version,
 * which is stored for the current country.
 */
class PrivacyPolicyViewModel @JvmOverloads constructor(
    application: Application,
    private val gdprPersistence: GdprPersistence = GdprPersistenceImpl(),
    private val sfTracker: SfTracker = SFTrackerProvider.get(),
) : AndroidViewModel(application) {

    sealed class PrivacyPolicyStatus {
        object Waiting : PrivacyPolicyStatus()
        object Success : PrivacyPolicyStatus()
        data class Error(val throwable: Throwable) : PrivacyPolicyStatus()
    }

    private val _privacyPolicyAcceptanceFlow = MutableSharedFlow<PrivacyPolicyStatus>(replay = 1)
    val privacyPolicyAcceptanceFlow: SharedFlow<PrivacyPolicyStatus> = _privacyPolicyAcceptanceFlow.asSharedFlow()

    /**
     * Read on each access, so a tracking event uses the country that is current at that moment,
     * not the one at construction.
     */
    private val currentCountry get() = getCountryManager(getApplication()).currentCountry

    fun onScreenViewed() {
        sfTracker.track(UserPermissionEvent.OnPrivacyPolicyImpression(currentCountry))
    }

    fun onPrivacyPolicyAccepted(privacyPolicyVersion: String) {
        sfTracker.track(UserPermissionEvent.OnPrivacyPolicyAccept(currentCountry))
        savePrivacyPolicyOnDB(privacyPolicyVersion)
    }

    fun savePrivacyPolicyOnDB(privacyPolicyVersion: String) {
        viewModelScope.launch {
            _privacyPolicyAcceptanceFlow.emit(PrivacyPolicyStatus.Waiting)
            val record = PrivacyPolicyRecord(
                countryId = getCountryManager(getApplication()).countryCodeForCurrentCountry.orEmpty(),
                policyId = privacyPolicyVersion,
                isChecked = true
            )
            val status = gdprPersistence.save(record).fold(
                onSuccess = { PrivacyPolicyStatus.Success },
                onFailure = { PrivacyPolicyStatus.Error(it) }
            )
            _privacyPolicyAcceptanceFlow.emit(status)
        }
    }

    /**
     * The privacy policy and the terms are on the same page: both links open it.
     */
    fun onPrivacyPolicyLinkTap(privacyPolicyVersion: String) = openPrivacyPolicyPage()

    fun onPrivacyPolicyTosTap(privacyPolicyVersion: String) = openPrivacyPolicyPage()

    /**
     * Passes the application context and the view model's scope, so the fetch is cancelled when
     * the view model is cleared.
     */
    private fun openPrivacyPolicyPage() = openPrivacyPolicyPage(getApplication(), viewModelScope)
}

/**
 * Opens the privacy policy in force in the browser.
 */
internal fun openPrivacyPolicyPage(context: Context, scope: CoroutineScope) {
    scope.launch {
        runCatching {
            ApiOrchestratorProvider.apiOrchestration.getPrivacyPolicyServiceDao().getPrivacyPolicy().getOrThrow()
        }.onSuccess { policy ->
            ImplicitIntent.browseIntent(policy.url)?.let {
                // The context may be the application context, which has no task, so the intent
                // needs FLAG_ACTIVITY_NEW_TASK to start an activity from it. If browseIntent
                // returns null, nothing opens and nothing is logged.
                context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }.onFailure { Timber.e(it) }
    }
}
