package it.jalvatia.android.session

/**
 * The number of app sessions started so far.
 */
interface SessionPreference {
    fun getSessionCount(): Int
    fun incrementSessionCount()
}
