/*
 * Passes consent updates to the LiftOff wrapper. Each permissions update first makes sure the SDK
 * is initialized. It then forwards a profiling grant or denial, but only if a profiling choice was
 * recorded. Initialization happens lazily and only when the config supplies an app id, so
 * isEnabled stays false while that id is null and later updates try again.
 */
package it.jalvatia.android.analytics.liftoff

import android.app.Application
import com.melretec.location.country.resources.LiftOffResource
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.SdkProxy
import it.jalvatia.android.utils.gdpr.wasPermissionGiven
import it.jalvatia.android.utils.gdpr.wasPermissionGranted

class LiftOffProxy @JvmOverloads constructor(
    private val applicationContext: Application,
    private val liftOff: LiftOffWrapper,
    private val configs: LiftOffResource,
    private var initialized: Boolean = false,
) : SdkProxy {
    override fun onPermissionsUpdated(
        privacyAccepted: Boolean,
        permissions: Map<PermissionKey, Boolean>,
    ) {
        ensureInitialized()
        when {
            // When no profiling choice was recorded, nothing is forwarded to the wrapper.
            permissions.wasPermissionGiven(PermissionKey.PROFILING) -> when {
                permissions.wasPermissionGranted(PermissionKey.PROFILING) -> notifyProfilingGranted()
                else -> notifyProfilingDenied()
            }
        }
    }

    override val isEnabled: Boolean
        get() = initialized

    private fun notifyProfilingDenied() {
        liftOff.onProfilingDenied()
    }

    private fun notifyProfilingGranted() {
        liftOff.onProfilingGranted()
    }

    private fun ensureInitialized() {
        // Locking on this makes the check and the initialization atomic when permission updates
        // arrive concurrently.
        synchronized(this) {
            if (!initialized) {
                initializeSdk()
            }
        }
    }

    private fun initializeSdk() {
        val appId = configs.liftOffAppId
        if (appId != null) {
            initialized = true
            liftOff.initialize(applicationContext, appId)
        }
    }
}
