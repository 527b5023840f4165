/*
 * Sends log lines to a separate receiver app as explicit broadcasts, each carrying one entry
 * encoded as JSON. At construction it resolves the sending process name and checks once whether
 * the receiver package exists. log then builds a Field from each call and broadcasts it only when
 * that check passed. timberAdapter wraps the tree in a plain Timber.Tree whose methods delegate
 * back here, so it can be planted in Timber while tagging, formatting and sending stay in this
 * class.
 */
package com.melmerio.logstreamer

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.lang.reflect.InvocationTargetException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Sends each log line as a broadcast to the log receiver app, if it is installed.
 */
open class StreamerTree(context: Context): SFTimber.DebugTree() {

    /**
     * Holds the application context rather than the one passed in, so a long-lived tree does not
     * keep a shorter-lived context alive.
     */
    private var applicationContext = context.applicationContext

    /**
     * Sent as each entry's sender: the process name when it can be read, otherwise the app's
     * package name, since runCatching turns any exception from getProcessName into the fallback.
     */
    private val packageName = runCatching{ getProcessName() }.getOrDefault(applicationContext.packageName)

    /**
     * Is true if the log receiver package is installed.
     */
    private val isInstalled: Boolean

    /**
     * Checked only here, so a receiver installed or removed after this tree is built goes
     * unnoticed until a new instance is created.
     */
    init {
        val packageManager = context.packageManager
        isInstalled = isPackageInstalled(RECEIVER, packageManager)
    }

    private fun getProcessName(): String {
        // From Android P a public API gives the name; older versions call a hidden static
        // ActivityThread method by reflection, picking its name by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        } else {
            try {
                @SuppressLint("PrivateApi") val activityThread =
                    Class.forName("android.app.ActivityThread")
                val methodName =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) "currentProcessName" else "currentPackageName"
                val getProcessName = activityThread.getDeclaredMethod(methodName)
                return getProcessName.invoke(null) as String
            } catch (e: ClassNotFoundException) {
                // Each reflection failure is rethrown unchecked, which the runCatching in
                // packageName turns into the package-name fallback.
                throw RuntimeException(e)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Each override forwards to the same-signature method of this tree, including formatMessage
     * and createStackElementTag, so output logged through Timber matches calling this tree
     * directly.
     */
    fun timberAdapter(): Timber.Tree = object : Timber.DebugTree() {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) =
            this@StreamerTree.log(priority, tag, message, t)

        override fun log(priority: Int, message: String?, vararg args: Any?) =
            this@StreamerTree.log(priority, message, *args)

        override fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.log(priority, t, message, *args)

        override fun log(priority: Int, t: Throwable?) =
            this@StreamerTree.log(priority, t)

        override fun wtf(message: String?, vararg args: Any?) =
            this@StreamerTree.wtf(message, *args)

        override fun wtf(t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.wtf(t, message, *args)

        override fun wtf(t: Throwable?) = this@StreamerTree.wtf(t)

        override fun w(message: String?, vararg args: Any?) =
            this@StreamerTree.w(message, *args)

        override fun w(t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.w(t, message, *args)

        override fun w(t: Throwable?) = this@StreamerTree.w(t)

        override fun v(message: String?, vararg args: Any?) =
            this@StreamerTree.v(message, *args)

        override fun v(t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.v(t, message, *args)

        override fun v(t: Throwable?) = this@StreamerTree.v(t)

        override fun i(message: String?, vararg args: Any?) =
            this@StreamerTree.i(message, *args)

        override fun i(t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.i(t, message, *args)

        override fun i(t: Throwable?) = this@StreamerTree.i(t)

        override fun e(message: String?, vararg args: Any?) =
            this@StreamerTree.e(message, *args)

        override fun e(t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.e(t, message, *args)

        override fun e(t: Throwable?) = this@StreamerTree.e(t)

        override fun d(message: String?, vararg args: Any?) =
            this@StreamerTree.d(message, *args)

        override fun d(t: Throwable?, message: String?, vararg args: Any?) =
            this@StreamerTree.d(t, message, *args)

        override fun d(t: Throwable?) = this@StreamerTree.d(t)

        override fun formatMessage(message: String, args: Array<out Any?>) : String =
            this@StreamerTree.formatMessage(message, *args)

        override fun createStackElementTag(element: StackTraceElement) : String? =
            this@StreamerTree.createStackElementTag(element)
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; flags 0 request no extra
     * details.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // When the receiver is missing, nothing is sent or stored, so the line is dropped.
        if (isInstalled) {
            val intent = Intent()
            // A null tag becomes the text "null" through toString, and timestamp takes its
            // default, the time this call runs.
            val serialized = Json.encodeToString(
                Field.serializer(),
                Field(priority = priority, tag = tag.toString(), sender = packageName, message = message)
            )
            intent.action = "$RECEIVER.NewLog"
            intent.putExtra("version", 1)
            intent.putExtra("serializedLog", serialized)
            // Lets the broadcast reach the receiver app even while it is stopped; the explicit
            // component targets its LogBroadcastReceiver class directly.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            intent.component = ComponentName(RECEIVER, "$RECEIVER.LogBroadcastReceiver")
            applicationContext.sendBroadcast(intent)
        }
    }

    private companion object {

        const val RECEIVER = "com.melmerio.logstreamreceiver" // The package name of the LogstreamReceiver
    }

    /**
     * JSON payload of one entry; timestamp is wall-clock milliseconds.
     */
    @Serializable
    data class Field(
        val priority: Int,
        val timestamp: Long = System.currentTimeMillis(),
        val tag: String,
        val sender: String,
        val message: String
    )

}
