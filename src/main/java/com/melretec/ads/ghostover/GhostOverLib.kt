package com.melretec.ads.ghostover

import android.app.Activity
import com.melretec.ads.GhostOverListener

/**
 * The calls made to the GhostOver ad library.
 */
interface GhostOverLib {
    fun init(activity: Activity, callback: GhostOverListener)

    fun playAd()

    fun requestAd(tags: List<String>)
}
