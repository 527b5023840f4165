/*
 * Implements ErrorRecorder by passing each throwable to Firebase Crashlytics as a non-fatal
 * exception.
 */
package it.jalvatia.android.utils.recordError

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsErrorRecorder : ErrorRecorder {
    override fun record(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        // The message is added to the Crashlytics log only when it is non-null.
        error.message?.let { FirebaseCrashlytics.getInstance().log(it) }
    }
}
