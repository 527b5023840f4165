/*
 * Every public logging overload funnels into prepareLog. prepareLog builds the final text from the
 * message, its format arguments and any throwable's stack trace, then passes it with getTag's tag
 * to the abstract log. DebugTree implements log with the Android log and derives the tag from the
 * calling class.
 */
package com.melmerio.logstreamer

import android.util.Log

/**
 * The SDK's logger: a Timber-like tree whose calls format the message and hand it, with the priority
 * and a tag, to [log].
 */
abstract class SFTimber {

    open fun getTag(): String? = null

    open fun v(message: String?, vararg args: Any?) = prepareLog(Log.VERBOSE, null, message, *args)
    open fun v(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.VERBOSE, t, message, *args)
    open fun v(t: Throwable?) = prepareLog(Log.VERBOSE, t, null)
    open fun d(message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, *args)
    open fun d(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, t, message, *args)
    open fun d(t: Throwable?) = prepareLog(Log.DEBUG, t, null)
    open fun i(message: String?, vararg args: Any?) = prepareLog(Log.INFO, null, message, *args)
    open fun i(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.INFO, t, message, *args)
    open fun i(t: Throwable?) = prepareLog(Log.INFO, t, null)
    open fun w(message: String?, vararg args: Any?) = prepareLog(Log.WARN, null, message, *args)
    open fun w(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.WARN, t, message, *args)
    open fun w(t: Throwable?) = prepareLog(Log.WARN, t, null)
    open fun e(message: String?, vararg args: Any?) = prepareLog(Log.ERROR, null, message, *args)
    open fun e(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.ERROR, t, message, *args)
    open fun e(t: Throwable?) = prepareLog(Log.ERROR, t, null)
    open fun wtf(message: String?, vararg args: Any?) = prepareLog(Log.ASSERT, null, message, *args)
    open fun wtf(t: Throwable?, message: String?, vararg args: Any?) = prepareLog(Log.ASSERT, t, message, *args)
    open fun wtf(t: Throwable?) = prepareLog(Log.ASSERT, t, null)
    open fun log(priority: Int, message: String?, vararg args: Any?) = prepareLog(priority, null, message, *args)
    open fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) = prepareLog(priority, t, message, *args)
    open fun log(priority: Int, t: Throwable?) = prepareLog(priority, t, null)

    /**
     * Receives only non-null text, because prepareLog drops calls that end with neither a message
     * nor a throwable.
     */
    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    /**
     * Uses String.format, so formatMessage("%d items", 3) gives "3 items"; it is skipped when no
     * arguments are passed, so a lone "%" in such a message is logged as written.
     */
    open fun formatMessage(message: String, vararg args: Any?): String = message.format(*args)

    private fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        // An empty message counts as none.
        var text = message?.takeIf { it.isNotEmpty() }?.let { if (args.isEmpty()) it else formatMessage(it, *args) }
        if (t != null) {
            // With a throwable, its stack trace follows the message on a new line, or stands
            // alone; e(t), for example, logs just the trace.
            text = (text?.let { "$it\n" } ?: "") + Log.getStackTraceString(t)
        }
        log(priority, getTag(), text ?: return, t)
    }

    /** Tags each line with the calling class's simple name and writes it to the Android log. */
    open class DebugTree : SFTimber() {

        /**
         * The first stack frame outside this package is taken as the caller, which skips this
         * class's own logging frames; a caller inside the package is skipped too, and when no
         * frame qualifies the tag is null.
         */
        override fun getTag(): String? = Throwable().stackTrace
            .firstOrNull { it.className.startsWith("com.melmerio.logstreamer.").not() }
            ?.let { createStackElementTag(it) }

        /**
         * For example, "com.app.MainActivity$onCreate$1" becomes "MainActivity".
         */
        open fun createStackElementTag(element: StackTraceElement): String? =
            element.className.substringAfterLast('.').substringBefore('$')

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag, message)
        }
    }
}
