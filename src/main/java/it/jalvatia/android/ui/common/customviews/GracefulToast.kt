/*
 * Suppresses repeated toasts. show skips a toast when every requested line was among the last
 * shown lines and less than mMinRepeatInterval milliseconds have passed since then.
 * showImmediately skips that check and records the time and lines that the next check compares
 * against.
 */
package it.jalvatia.android.ui.common.customviews

import android.widget.Toast
import it.jalvatia.android.DCApplication
import it.jalvatia.android.utils.DCToast
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GracefulToast(private val mMinRepeatInterval: Long) {
    private var lastToastTime: Long = 0
    private var lastMessages: List<String> = listOf()

    private fun shouldShow(lines: Array<out String>): Boolean {
        val now = System.currentTimeMillis()
        // This is a subset check, not equality: one line that was part of a longer previous toast
        // also counts as repeated.
        val isRepeatedMessage = lastMessages.containsAll(lines.toList())
        if (isRepeatedMessage && now < lastToastTime + mMinRepeatInterval) {
            Timber.d("toast message not repeated. Next chance in %ds", TimeUnit.MILLISECONDS.toSeconds(lastToastTime + mMinRepeatInterval - now))
            return false
        }
        return true
    }

    fun show(vararg lines: String, duration: Int = Toast.LENGTH_SHORT) {
        if (shouldShow(lines = lines)) showImmediately(duration, *lines)
    }

    fun showImmediately(duration: Int = Toast.LENGTH_SHORT, vararg lines: String) {
        lastToastTime = System.currentTimeMillis()
        lastMessages = lines.toList()
        DCToast.show(DCApplication.getAppContext(), duration, *lines)
    }
}
