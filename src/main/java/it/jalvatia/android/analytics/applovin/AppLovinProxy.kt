/*
 * Forwards changes to profiling consent to an AppLovin wrapper and initializes the wrapper on the
 * first permissions update. isEnabled doubles as the run-once flag, so passing initialized = true
 * skips the wrapper's initialize call. A granted consent sends the muid from getMuid, and a denied
 * one sends the client id from the repository. If the profiling key is absent, nothing is sent.
 */
package it.jalvatia.android.analytics.applovin

import android.app.Application

import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.SdkProxy
import it.jalvatia.android.utils.gdpr.wasPermissionGiven
import it.jalvatia.android.utils.gdpr.wasPermissionGranted
import it.jalvatia.android.utils.viewability.ClientIdRepository

import timber.log.Timber

class AppLovinProxy @JvmOverloads constructor(
    private val applicationContext: Application,
    private val appLovin: AppLovinWrapper,
    private val clientIdRepository: ClientIdRepository,
    private val getMuid: () -> String? = { null },
    initialized: Boolean = false
) : SdkProxy {
    override var isEnabled: Boolean = initialized
        private set

    // The lock on this stops two concurrent updates from both calling initialize. The flag is set
    // first, so if initialize throws, it is not retried.
    private fun ensureInitialized() {
        synchronized(this) {
            if (!isEnabled) {
                isEnabled = true
                initialize()
            }
        }
    }

    private fun sendProfilingDenied() {
        val clientId = clientIdRepository.fetch()
        appLovin.onProfilingDenied(applicationContext, clientId)
    }

    private fun sendProfilingGranted() {
        val muid = getMuid()

        if (muid.isNullOrEmpty()) {
            Timber.e("muid is required")
            return
        }

        appLovin.onProfilingGranted(applicationContext, muid)
    }

    override fun onPermissionsUpdated(privacyAccepted: Boolean, permissions: Map<PermissionKey, Boolean>) {
        ensureInitialized()

        val key = PermissionKey.PROFILING
        if (permissions.wasPermissionGiven(key)) {
            if (permissions.wasPermissionGranted(key)) {
                sendProfilingGranted()
            } else {
                sendProfilingDenied()
            }
        }
    }

    private fun initialize() {
        appLovin.initialize(applicationContext)
    }
}
