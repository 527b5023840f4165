/*
 * Runs the splash start-up each time initAndSetup is called and reports it through one state flow.
 * The state is Idle until the first call and turns to Loading at once. It then becomes Success
 * with the GDPR configuration, or Error with the cause. loadGdprConfiguration works in a fixed
 * order: networking set-up, privacy policy fetch, version resolution, reading the stored settings,
 * and three checks. Any exception on that path, including a failed fetch or a missing version,
 * ends as Error, and nothing is retried.
 */
package it.jalvatia.android.ui.splashsequantial.init

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.gdpr.GdprStatusChecker
import it.jalvatia.android.ui.gdpr.GdprStatusCheckerImpl
import it.jalvatia.android.ui.gdpr.utility.GdprRemoteVersionProvider
import it.jalvatia.android.ui.gdpr.utility.GdprRemoteVersionProviderImpl
import it.jalvatia.android.ui.splashsequantial.GdprConfigurationData
import it.jalvatia.android.utils.country.getCountryFactory
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.gdpr.GdprPersistence
import it.jalvatia.android.utils.gdpr.GdprPersistenceImpl
import it.jalvatia.android.utils.initNetworkingIfNeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The first splash step: makes sure the networking is set up, reads the privacy policy in force and
 * the user's stored GDPR answers, and from them builds the [GdprConfigurationData] the next steps
 * need.
 */
class InitViewModel(
    private val gdprPersistence: GdprPersistence = GdprPersistenceImpl(),
    private val gdprStatusChecker: GdprStatusChecker = GdprStatusCheckerImpl(),
    private val gdprRemoteVersionProvider: GdprRemoteVersionProvider = GdprRemoteVersionProviderImpl(),
) : ViewModel() {

    sealed class Response {
        object Idle : Response()
        object Loading : Response()
        object Success : Response()
        data class Error(val throwable: Throwable) : Response()
    }

    data class InitResult(
        val response: Response,
        val gdprRemoteConfigurationData: GdprConfigurationData? = null
    )

    private val _initResultFlow = MutableStateFlow(InitResult(Response.Idle))
    val initResultFlow: StateFlow<InitResult> = _initResultFlow.asStateFlow()

    fun initAndSetup(context: Context) {
        /**
         * Only the application context is used from here on, so the coroutine and the networking
         * set-up keep no reference to an activity that may be destroyed.
         */
        val applicationContext = context.applicationContext
        /**
         * Loading is set synchronously, before the coroutine starts, so a collector sees Loading
         * right after this call. A second call while one is still running starts another load, and
         * whichever finishes last sets the state.
         */
        _initResultFlow.value = InitResult(Response.Loading)
        viewModelScope.launch {
            _initResultFlow.value = runCatching { loadGdprConfiguration(applicationContext) }.fold(
                onSuccess = { InitResult(Response.Success, it) },
                onFailure = { InitResult(Response.Error(it)) }
            )
        }
    }

    private suspend fun loadGdprConfiguration(applicationContext: Context): GdprConfigurationData {
        // Does nothing when the application already set the networking up.
        initNetworkingIfNeeded(
            applicationContext.cacheDir,
            applicationContext,
            getCountryFactory(applicationContext),
            getResourceManager(applicationContext),
            networkingScope
        )
        val privacyPolicy = ApiOrchestratorProvider.apiOrchestration
            .getPrivacyPolicyServiceDao()
            .getPrivacyPolicy()
            .getOrThrow()
        // The version comes from the remote provider first and from the policy itself second; if
        // both are null, the load fails. For example, a provider returning null and a policy
        // version "3" give "3".
        val privacyPolicyVersion = gdprRemoteVersionProvider.getVersionPrivacyPolicy(privacyPolicy.url)
            ?: privacyPolicy.version
            ?: throw IllegalStateException("Init: privacy policy without version")
        // The settings are read once and passed to every check, so all three flags come from the
        // same snapshot.
        val settings = gdprPersistence.getGdprSettings()
        return GdprConfigurationData(
            privacyPolicyVersion = privacyPolicyVersion,
            isFirstInstallation = gdprStatusChecker.checkFirstInstallationPrivacyPolicy(settings),
            showPrivacyPolicy = gdprStatusChecker.checkShowViewPrivacyPolicyVersionChanged(settings, privacyPolicyVersion),
            showProfilation = gdprStatusChecker.checkShowViewProfiling(settings, gdprRemoteVersionProvider.getVersionProfiling()),
        )
    }

    companion object {
        /**
         * The networking outlives the splash, so it does not run in the view model's scope.
         */
        private val networkingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
