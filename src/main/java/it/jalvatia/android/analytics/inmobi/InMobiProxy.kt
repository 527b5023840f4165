/*
 * Initializes the InMobi SDK on the first permission update, then forwards the profiling decision
 * to the wrapper. A synchronized check on initialized makes initializeSdk run at most once per
 * instance. isEnabled reports that flag, so it stays false until the first update. Passing
 * initialized = true to the constructor skips SDK initialization.
 */
package it.jalvatia.android.analytics.inmobi

import android.app.Application
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.SdkProxy
import it.jalvatia.android.utils.gdpr.wasPermissionGiven
import it.jalvatia.android.utils.gdpr.wasPermissionGranted

class InMobiProxy @JvmOverloads constructor(private val applicationContext: Application, private val inMobi: InMobiWrapper, private var initialized : Boolean = false) : SdkProxy {

    private fun initializeOnce() {
        synchronized(this) {
            if (!initialized) {
                initialized = true
                initializeSdk()
            }
        }
    }

    private fun notifyProfilingDenied() {
        inMobi.onProfilingDenied(applicationContext)
        initialized = true
    }

    private fun notifyProfilingGranted() {
        inMobi.onProfilingGranted(applicationContext)
        initialized = true
    }

    override fun onPermissionsUpdated(privacyAccepted: Boolean, permissions: Map<PermissionKey, Boolean>) {
        // Initialization runs before the consent notification, so the wrapper is set up before
        // onProfilingGranted or onProfilingDenied is called.
        initializeOnce()
        if (permissions.wasPermissionGiven(PermissionKey.PROFILING)) {
            if (permissions.wasPermissionGranted(PermissionKey.PROFILING)) {
                notifyProfilingGranted()
            } else {
                notifyProfilingDenied()
            }
        }
    }

    private fun initializeSdk() {
        inMobi.initialize(applicationContext)
    }

    override val isEnabled: Boolean get() {
        return initialized
    }
}
