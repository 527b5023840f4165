/*
 * Auto-advances a ViewPager2 carousel: startTimer schedules a java.util.Timer task that first
 * fires after timerDelay, converted by toMillisecond, then repeats at half that period, each run
 * posting the next page to the UI thread. currentPosition is shared by the task, resetTimer and
 * setCurrentPositionOnPageSelected, so user swipes shift where auto-play continues.
 */
package it.jalvatia.android.utils.domination

import androidx.viewpager2.widget.ViewPager2
import com.melretec.sftracker.dvc.utils.ext.toMillisecond
import java.util.Timer
import java.util.TimerTask

class AutoPlayTimer(
    private val viewPager: ViewPager2,
    private val itemCount: Int,
    private val timerDelay: Int
) {

    private var running: Boolean = false
    private var timer = Timer()

    internal var currentPosition = 0

    fun resetTimer() {
        stopTimer()
        currentPosition = 0
    }

    fun startTimer() {
        if (!running) {
            running = true
            // A cancelled Timer cannot schedule again, so each start needs a fresh instance.
            timer = Timer()
            val timerTask = createTimerTask(viewPager, itemCount)
            timer.schedule(timerTask, timerDelay.toMillisecond(), timerDelay.toMillisecond() / 2)
        }
    }

    fun stopTimer() {
        if (running) {
            timer.cancel()
            running = false
        }
    }

    // Advances the pager to the next page on the UI thread, wrapping around after the last one
    private fun createTimerTask(viewPager: ViewPager2, itemCount: Int): TimerTask =
        object : TimerTask() {
            override fun run() {
                viewPager.post {
                    // With itemCount 3 positions run 0, 1, 2, 0; with 0 or 1 items it stays at 0.
                    if (currentPosition >= itemCount - 1) {
                        currentPosition = 0
                    } else {
                        currentPosition++
                    }
                    viewPager.setCurrentItem(currentPosition, true)
                }
            }
        }


    fun setCurrentPositionOnPageSelected(position: Int) {
        currentPosition = position
    }
}
