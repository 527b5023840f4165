/*
 * Gates every call to GhostOverHandler behind the ghostoverEnabled flag, which is read once from
 * GhostOverConfigData at construction. When the flag is off, init, notifyTryPlayAd and
 * notifyUserTap do nothing and no lifecycle observer is offered. getInstance keeps a single
 * process-wide instance, so the config and handler from the first call are kept and later
 * arguments are ignored until reset clears it.
 */
package com.melretec.ads.ghostover.contract

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import com.melretec.ads.ghostover.GhostOverHandler
import com.melretec.ads.ghostover.GhostOverObserver
import com.melretec.ads.ghostover.remoteconfig.GhostOverConfigData
import com.melretec.ads_contract.ghostover.GhostOverContract

/**
 * Public contract to setup the usage of the Ghostover library.
 */
class GhostOverContractImpl private constructor(
    ghostOverConfigData: GhostOverConfigData,
    private val handler: GhostOverHandler
) : GhostOverContract {
    private val enabled: Boolean = ghostOverConfigData.ghostoverEnabled

    /**
     * Each read builds a new observer around the same handler, and returns null when disabled.
     */
    override val ghostOverObserver: DefaultLifecycleObserver?
        get() {
            if (!enabled) return null
            return GhostOverObserver(handler)
        }

    override fun init(activity: Activity) {
        if (enabled) {
            handler.init(activity)
        }
    }

    override fun notifyTryPlayAd() {
        if (enabled) {
            handler.onCanPlayAdFromSequential()
        }
    }

    override fun notifyUserTap() {
        if (enabled) {
            handler.onUserTap()
        }
    }

    companion object {
        @Volatile
        private var instance: GhostOverContractImpl? = null

        @JvmStatic
        fun getInstance(
            ghostOverConfigData: GhostOverConfigData,
            ghostOverHandler: GhostOverHandler
        ): GhostOverContractImpl {
            // The volatile read skips the lock once an instance exists, and the second check
            // inside synchronized stops two threads from both building one.
            return instance ?: synchronized(this) {
                instance ?: GhostOverContractImpl(
                    ghostOverConfigData,
                    ghostOverHandler
                ).also { instance = it }
            }
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun reset() {
            instance = null
        }
    }
}
