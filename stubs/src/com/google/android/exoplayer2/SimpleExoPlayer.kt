// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer:exoplayer-core, served
// from Google's repository, not Maven Central): the player the product details build with seek
// steps of their own and pause and release with the screen. It plays nothing.
package com.google.android.exoplayer2

import android.content.Context

class SimpleExoPlayer private constructor(
    val seekBackIncrementMs: Long,
    val seekForwardIncrementMs: Long
) {
    var playWhenReady: Boolean = false
        private set

    var isReleased: Boolean = false
        private set

    fun pause() {
        playWhenReady = false
    }

    fun release() {
        playWhenReady = false
        isReleased = true
    }

    class Builder(private val context: Context) {
        private var seekBackIncrementMs = 5_000L
        private var seekForwardIncrementMs = 15_000L

        fun setSeekBackIncrementMs(seekBackIncrementMs: Long): Builder = apply {
            this.seekBackIncrementMs = seekBackIncrementMs
        }

        fun setSeekForwardIncrementMs(seekForwardIncrementMs: Long): Builder = apply {
            this.seekForwardIncrementMs = seekForwardIncrementMs
        }

        fun build(): SimpleExoPlayer = SimpleExoPlayer(seekBackIncrementMs, seekForwardIncrementMs)
    }
}
