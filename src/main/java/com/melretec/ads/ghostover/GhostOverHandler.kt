package com.melretec.ads.ghostover

import android.app.Activity

/**
 * Decides when a GhostOver ad is requested and played (see GhostOverHandlerImpl).
 */
interface GhostOverHandler {
    val adIsReadyButNotSeen: Boolean
    val canPlayAd: Boolean
    var viewIsVisible: Boolean

    fun init(activity: Activity)

    fun onCanPlayAdFromSequential()

    fun onDestroy()

    fun onUserTap()
}
