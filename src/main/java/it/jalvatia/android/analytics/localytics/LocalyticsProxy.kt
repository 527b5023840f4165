/*
 * Applies consent updates to Localytics and configures the integration once, on the first update.
 * When a profiling choice is recorded, it sets the opt-out flag from that choice, applies it to
 * the SDK and resumes uploading. Otherwise it treats the user as opted out and pauses uploading.
 * isEnabled and isProfilationDenied expose this state to the adapter.
 */
package it.jalvatia.android.analytics.localytics

import android.app.Application
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.SdkProxy
import it.jalvatia.android.utils.gdpr.wasPermissionDenied
import it.jalvatia.android.utils.gdpr.wasPermissionGiven

class LocalyticsProxy(
    private val applicationContext: Application,
    private val localytics: LocalyticsWrapper,
    private val stagingMode: Boolean = false,
) : SdkProxy {
    private var initialized = false
    private var privacyOptedOut = false

    override fun onPermissionsUpdated(
        privacyAccepted: Boolean,
        permissions: Map<PermissionKey, Boolean>,
    ) {
        when {
            permissions.wasPermissionGiven(PermissionKey.PROFILING) -> {
                // The user is opted out only when profiling was explicitly denied; a grant clears
                // the flag.
                privacyOptedOut = permissions.wasPermissionDenied(PermissionKey.PROFILING)
                applyPrivacySettings(localytics)
                localytics.pauseDataUploading(false)
            }
            else -> {
                // if the privacy status has not been registered yet, privacy has not been agreed upon
                privacyOptedOut = true
                localytics.pauseDataUploading(true)
            }
        }

        // On the first update with no profiling choice, this configures the integration with
        // uploading already paused. Once the flag is set, it does nothing.
        initializeOnce()
    }

    override val isEnabled: Boolean
        get() = initialized

    val isProfilationDenied: Boolean
        get() = privacyOptedOut

    private fun initializeOnce() {
        synchronized(this) {
            if (!initialized) {
                initialized = true
                configureIntegration()
            }
        }
    }

    private fun configureIntegration() {
        localytics.autoIntegrate(applicationContext)
        localytics.setLocationMonitoringEnabled()

        /*
         * Enable logs in staging mode
         */
        localytics.setLoggingEnabled(stagingMode)
    }

    private fun applyPrivacySettings(localyticsWrapper: LocalyticsWrapper) {
        // On the first update, uploading is paused before the integration is configured and before
        // the opt-out flag is applied. The caller resumes uploading only after both steps.
        if (!initialized) {
            // prevents uploading before initialising the integration
            localyticsWrapper.pauseDataUploading(true)
            initializeOnce()
        }
        localyticsWrapper.setPrivacyOptedOut(privacyOptedOut)
    }
}
