/*
 * Maps the owner's lifecycle onto the handler: resume marks the view visible, pause marks it
 * hidden, and destroy clears the handler's pending ad state.
 */
package com.melretec.ads.ghostover

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GhostOverObserver(private val ghostOverHandler: GhostOverHandler) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        ghostOverHandler.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        ghostOverHandler.viewIsVisible = false
    }

    override fun onResume(owner: LifecycleOwner) {
        ghostOverHandler.viewIsVisible = true
    }
}
