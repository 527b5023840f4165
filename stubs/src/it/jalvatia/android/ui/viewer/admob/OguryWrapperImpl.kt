// Stand-in for the app's wrapper around the Ogury ad SDK, which no registry serves: starting it
// only notes that the SDK was started, so the splash's init step runs as it does with the SDK.
package it.jalvatia.android.ui.viewer.admob

import android.content.Context
import timber.log.Timber

class OguryWrapperImpl {
    var started = false
        private set

    fun start(context: Context) {
        started = true
        Timber.d("ad SDK started for %s", context.packageName)
    }
}
