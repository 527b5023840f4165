/*
 * Lists the stored Facebook wizard state: the done, shown-once and two don't-ask-again flags, the
 * seen limit, and the session frequency and offset counters.
 */
package it.jalvatia.android.ui.mainscreen.login.session

/**
 * The stored counters and flags FacebookSessionController reads and moves.
 */
interface FacebookSessionPreference {
    fun isDone(): Boolean
    fun hasBeenShownAtLeastOnce(): Boolean
    fun setShownAtLeastOnce()
    fun dontAskAgainEnabled(): Boolean
    fun enableLabelDontAskAgain()
    fun getMaxSeenCount(): Int
    fun getSessionFrequency(): Int
    fun getSessionOffset(): Int
    fun incrementSessionFrequency()
    fun incrementSessionOffset()
    fun resetSessionFrequency()
}
