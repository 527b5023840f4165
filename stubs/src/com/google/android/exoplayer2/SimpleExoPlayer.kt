// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer:exoplayer-core, served
// from Google's repository, not Maven Central): the player the product details build with seek
// steps of their own, give their product video to and pause and release with the screen. It plays
// nothing: the item and play state go to the stand-in player ExoPlayer.Builder builds.
package com.google.android.exoplayer2

import android.content.Context

class SimpleExoPlayer private constructor(
    val seekBackIncrementMs: Long,
    val seekForwardIncrementMs: Long,
    private val player: ExoPlayer = ExoPlayer.StandInPlayer()
) : ExoPlayer by player {
    var playWhenReady: Boolean = false
        private set

    var isReleased: Boolean = false
        private set

    override fun pause() {
        playWhenReady = false
        player.pause()
    }

    override fun release() {
        playWhenReady = false
        isReleased = true
        player.release()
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
