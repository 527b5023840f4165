package com.melretec.ads

/**
 * Callback of the GhostOver library.
 */
interface GhostOverListener {
    fun onGhostOverReadyToPlay()
}
