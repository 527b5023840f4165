package com.melretec.ads_contract.ghostover

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * What the app sees of the GhostOver ads: set up on the activity, observe its lifecycle, ask to
 * play an ad, report the user's tap.
 */
interface GhostOverContract {
    /**
     * Null when GhostOver is disabled.
     */
    val ghostOverObserver: DefaultLifecycleObserver?

    fun init(activity: Activity)

    fun notifyTryPlayAd()

    fun notifyUserTap()
}
