package it.jalvatia.android.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    /**
     * Prepare exception removing useless stacktrace elements and
     * adding a custom one in case throwable argument is null
     *
     * @param t throwable to clean and/or reconstruct
     * @param message collected message no matter if the throwable is null or not
     */
    private fun prepareThrowable(t: Throwable?, message: String): Throwable {
        // A passed throwable is returned unchanged and the message is not attached to it. Without
        // one, a MessageThrowable is created here, so its trace starts inside the logging path.
        val clearThrowable = t ?: MessageThrowable(message).also {
            // on a new clear throwable remove all Timber and logging tree frames
            val clearStackTrace = mutableListOf<StackTraceElement>()
            for (element in it.stackTrace) {
                // Prefix matching also drops nested and anonymous classes of these, leaving the
                // caller's frames on top.
                if (!element.className.startsWith(Timber::class.java.name) &&
                    !element.className.startsWith(CrashlyticsTree::class.java.name) &&
                    !element.className.startsWith(Timber.Tree::class.java.name)
                ) {
                    clearStackTrace.add(element)
                }
            }
            it.setStackTrace(clearStackTrace.toTypedArray())
        }
        return clearThrowable
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only ERROR, ASSERT or other priorities reach Crashlytics.
        if (priority == Log.VERBOSE ||
            priority == Log.DEBUG ||
            priority == Log.INFO ||
            priority == Log.WARN
        ) {
            return
        }

        FirebaseCrashlytics.getInstance().apply {

            recordException(prepareThrowable(t, message))
        }
    }
}
