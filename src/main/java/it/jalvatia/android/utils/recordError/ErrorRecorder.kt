/*
 * Declares one hook for reporting a throwable, which CrashlyticsErrorRecorder implements.
 */
package it.jalvatia.android.utils.recordError

interface ErrorRecorder {
    fun record(error: Throwable)
}
