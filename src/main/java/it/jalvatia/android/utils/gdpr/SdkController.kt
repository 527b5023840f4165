/*
 * Keeps the current GDPR user settings in one process-wide object and passes each change to the
 * registered SdkProxy instances and the client ID handler. collectGdprUserSetting first reads
 * stored settings synchronously, then runs the profiling and first-fetch callbacks, then launches
 * an IO coroutine that collects the persistence flow of settings. Every change goes through
 * applySettings, which records whether the profiling grant differs before replacing the settings,
 * so invokeIfProfilingChanged must run after it. Proxies and the handler registered after
 * collection starts miss the stored settings' notification.
 */
package it.jalvatia.android.utils.gdpr

import it.jalvatia.android.analytics.ClientIDRepositoryUpdateHandler
import it.jalvatia.android.utils.worker.WorkerScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector

object SdkController {

    private var settings: GdprUserSettings? = null
    private var clientIDUpdateHandler: ClientIDRepositoryUpdateHandler? = null
    /**
     * Set on every applySettings and read by invokeIfProfilingChanged; it keeps its value until
     * the next apply.
     */
    private var profilingChanged = false


    /**
     * Cancelling this job in onDestroy stops the flow collection; as a SupervisorJob, one failing
     * child does not cancel the others.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val sdkProxies = mutableSetOf<SdkProxy>()

    private val persistence: GdprPersistence by lazy { GdprPersistenceImpl() }


    private fun updateProfilingState(
        gdprUserSettingsUpdated: GdprUserSettings
    ) {
        // A missing value counts as null, so on the first apply previous is null and any present
        // grant marks a change, e.g. previous null and current false gives profilingChanged true.
        val previous = settings?.otherPermissions?.get(PermissionKey.PROFILING)?.wasGranted
        val current = gdprUserSettingsUpdated.otherPermissions[PermissionKey.PROFILING]?.wasGranted
        profilingChanged = previous != current
    }

    internal fun applySettings(userPermissions: GdprUserSettings) {
        updateProfilingState(userPermissions)
        settings = userPermissions

        val privacyPolicyGranted = userPermissions.privacyPolicy.wasGranted
        val permissions =
            userPermissions.otherPermissions.mapValues { entry ->
                entry.value.wasGranted
            }
        // Runs on every apply, before any listener hears of the new permissions.
        WorkerScheduler.cancelAllInstallAppWorkers()

        clientIDUpdateHandler?.onPermissionsUpdated(permissions)
        // Proxies get the privacy policy grant apart from the map of other permissions keyed by
        // PermissionKey.
        notifySdkProxies(sdkProxies, privacyPolicyGranted, permissions)
    }

    internal fun invokeIfProfilingChanged(onApplicationUserAttributeUpdate: () -> Unit) {
        if (profilingChanged)
            onApplicationUserAttributeUpdate()
    }

    fun collectGdprUserSetting(
        onFirstGdprSettingsFetch: () -> Unit,
        onApplicationProfileAttributeUpdate: () -> Unit,
    ) {

        // Blocks the calling thread until stored settings are read and applied; when none are
        // stored, settings stays null and no listener is notified.
        runBlocking(block = SettingsFetcher())

        invokeIfProfilingChanged(onApplicationProfileAttributeUpdate)

        // Runs after the stored settings are applied, so isPermissionGranted already reflects
        // them.
        onFirstGdprSettingsFetch()

        // Observe data modifications so -> trigger callback
        launchSettingsCollection(onApplicationProfileAttributeUpdate)

    }

    fun isPermissionGranted(key: PermissionKey): Boolean {
        // No settings, no entry for the key, or a false grant all give false.
        return settings?.otherPermissions?.get(key)?.wasGranted == true
    }

    // Register callback for permission update
    fun register(vararg sdk: SdkProxy): SdkController {
        // Kept in a set, so a proxy equal to one already registered is not added or notified
        // twice.
        sdkProxies.addAll(sdk)
        return this
    }

    fun setClientIDUpdateHandler(clientIDUpdateHandler: ClientIDRepositoryUpdateHandler) {
        this.clientIDUpdateHandler = clientIDUpdateHandler
    }

    private fun launchSettingsCollection(onApplicationProfileAttributeUpdate: () -> Unit) {
        scope.launch(block = SettingsObserver(onApplicationProfileAttributeUpdate))
    }

    fun onDestroy() {
        job.cancel()
    }

    private class SettingsCollector(
        private val onApplicationProfileAttributeUpdate: () -> Unit
    ) : FlowCollector<GdprUserSettings> {

        override suspend fun emit(value: GdprUserSettings) {
            handleSettings(value)
        }

        private suspend fun handleSettings(gdprUserSettingsUpdated: GdprUserSettings) {
            // Skips values equal to the current settings, such as the flow re-emitting what
            // SettingsFetcher applied, so listeners are not notified twice and the profiling flag
            // is not reset.
            if (settings == gdprUserSettingsUpdated) {
                return
            }

            applySettings(gdprUserSettingsUpdated)
            invokeIfProfilingChanged(onApplicationProfileAttributeUpdate)
        }
    }

    private class SettingsFetcher : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            getPersistence().getGdprSettings()?.let {
                applySettings(it)
            }
        }
    }

    private class SettingsObserver(
        private val onApplicationProfileAttributeUpdate: () -> Unit
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            getPersistence()
                .retrieveLastGdprSettings()
                .collect(SettingsCollector(onApplicationProfileAttributeUpdate))
        }
    }

    internal fun getPersistence(): GdprPersistence {
        return persistence
    }
}
