package com.melretec.ads.ghostover

import android.app.Activity
import com.melretec.ads.GhostOverListener
import com.melretec.ads.ghostover.di.GhostOverTags
import javax.inject.Inject

/**
 * Handles the logic to initialize and show a GhostOver ad:
 * 1) Only request and show the ad if there are GhostOver tags
 * 2) The GhostOver ad should be showed if the view is visible to the user, otherwise it should wait until the user sees the view to play the ad
 * 3) The GhostOver ad should not be played after the user tapped
 * 4) The pending ad state is reset when the view is destroyed
 */
class GhostOverHandlerImpl @Inject constructor(
    private val ghostOverLib: GhostOverLib,
    @GhostOverTags private val ghostOverTags: List<String>?
) : GhostOverHandler, GhostOverListener {
    override var adIsReadyButNotSeen = false
        private set
    override var canPlayAd = false
        private set
    override var viewIsVisible = false
    /**
     * Never cleared, not even by onDestroy, so after one tap no ad plays for the rest of this
     * handler's lifetime.
     */
    private var userTapped = false

    private fun tryPlayOnReady() {
        if (isPlayAdAllowed()) {
            // Clearing canPlayAd first means a second ready callback cannot play again until
            // onCanPlayAdFromSequential sets it anew.
            resetAdState()
            ghostOverLib.playAd()
        } else {
            // Keep the ready ad pending so onCanPlayAdSet can play it once playing is allowed.
            adIsReadyButNotSeen = true
        }
    }

    private fun resetAdState() {
        canPlayAd = false
        adIsReadyButNotSeen = false
    }

    private fun onCanPlayAdSet() {
        canPlayAd = true

        // If the user is already on that screen and the ad is ready, play the ad
        if (isReadyAdPlayable()) {
            resetAdState()
            ghostOverLib.playAd()
        }
    }

    override fun init(activity: Activity) {
        // Without tags the library is never initialized, and no ad is ever requested.
        if (ghostOverTags.isNullOrEmpty()) return
        ghostOverLib.init(activity, this)
    }

    override fun onCanPlayAdFromSequential() {
        if (ghostOverTags.isNullOrEmpty()) return
        ghostOverLib.requestAd(ghostOverTags)
        // Must follow requestAd: if an ad is already pending and the view is visible, it plays at
        // once.
        onCanPlayAdSet()
    }

    private fun isReadyAdPlayable(): Boolean {
        return viewIsVisible && adIsReadyButNotSeen && !userTapped
    }

    private fun isPlayAdAllowed(): Boolean {
        return viewIsVisible && canPlayAd && !userTapped
    }

    override fun onDestroy() {
        resetAdState()
    }

    override fun onGhostOverReadyToPlay() {
        // Play the ad if it is allowed, otherwise it is waiting to be shown
        tryPlayOnReady()
    }

    override fun onUserTap() {
        userTapped = true
    }
}
