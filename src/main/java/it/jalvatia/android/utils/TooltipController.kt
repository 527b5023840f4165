package it.jalvatia.android.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs [showTooltip] once [delaySeconds] have passed since the last resume without a pause in
 * between; a pause cancels the pending run.
 */
class TooltipController(
    private val showTooltip: () -> Unit,
    private val delaySeconds: Int
) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { showTooltip() }

    fun pause() {
        handler.removeCallbacks(runnable)
    }

    fun resume() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delaySeconds * 1000L)
    }
}
