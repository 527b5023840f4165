/*
 * Wraps the BDGhostover SDK singleton behind GhostOverLib. init initializes the SDK with an
 * Activity and attaches a listener that forwards onAdReadyToPlay to the given GhostOverListener,
 * and requestAd and playAd call the same singleton. Each call catches any Exception, passes it to
 * trowExceptionIfIsDebug and logs it with Timber, so a failing call returns normally unless that
 * helper throws.
 */
package com.melretec.ads.ghostover

import android.app.Activity
import com.bitdrome.ghostover.BDGhostover
import com.bitdrome.ghostover.BDGhostoverListener
import com.melretec.ads.GhostOverListener
import com.melretec.ads.utils.ext.trowExceptionIfIsDebug
import timber.log.Timber

class GhostOverLibImpl : GhostOverLib {
    override fun init(activity: Activity, callback: GhostOverListener) {
        try {
            val listener = createListener(callback)
            BDGhostover.initialize(activity)
            // Runs after initialize, so if initialize throws, no listener is attached and ready
            // events never reach the callback.
            BDGhostover.getInstance().setListener(listener)

        } catch (e: Exception) {
            e.trowExceptionIfIsDebug()
            Timber.e("Error BDGhostover init: $e")
        }
    }

    override fun playAd() {
        try {
            BDGhostover
                .getInstance()
                .playAd()
        } catch (e: Exception) {
            e.trowExceptionIfIsDebug()
            Timber.e("Error BDGhostover playAd: $e")
        }
    }

    override fun requestAd(tags: List<String>) {
        try {
            BDGhostover
                .getInstance()
                .requestAd(*tags.toTypedArray())
        } catch (e: Exception) {
            e.trowExceptionIfIsDebug()
            Timber.e("Error BDGhostover requestAd: $e")
        }
    }

    private fun createListener(callback: GhostOverListener): BDGhostoverListener {
        return object : BDGhostoverListener {
            override fun onAdReadyToPlay() {
                callback.onGhostOverReadyToPlay()
            }
        }
    }
}
