/*
 * Receives the LiftOff SDK's initialization result: success is ignored, and on failure the error
 * message is logged through Timber.
 */
package it.jalvatia.android.analytics.liftoff

import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import timber.log.Timber

internal class LiftOffInitializationListener : InitializationListener {
    override fun onSuccess() {}

    override fun onError(vungleError: VungleError) {
        Timber.e(vungleError.errorMessage)
    }
}
