package it.evsaria.android.start

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.util.Log
import com.facebook.react.ReactApplication
import com.melmerio.sdk.Engage
import com.plotprojects.retail.android.FilterableNotification
import com.plotprojects.retail.android.Plot
import it.jalvatia.android.testing.AppDriver
import it.jalvatia.android.testing.BackendStandIn
import org.json.JSONArray
import org.json.JSONObject
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.io.File
import java.net.URL

/**
 * The second program's start (README, "Start"): the backend stand-in first, then the React Native host
 * (it.evsaria.android) under Robolectric from its own manifest: MainApplication (Raltatia, React
 * Native, Expo updates, Engage with its opt-in), then MainActivity. Then the steps of `-Dsteps`,
 * separated by `;`: those of the app's start, with `push:<key=value,...>` (a Firebase message to the
 * messaging service), `js:<Module>.<method>(<JSON args>)`, which calls a native module's method by
 * its JS name as the bridge would, and `plot:<campaign id>,<message>[,<data JSON>]`, a Plot geofence
 * entered. After each step it prints the texts on screen, what the method returned, what reached
 * JavaScript (events, settled promises), the notifications shown, the broadcasts sent and what the
 * backend stand-in received from Engage, and writes screen-<n>.png. The program's info and error log
 * and Android's warnings are printed; `-Dlog` prints all of it.
 */
@RunWith(EvsariaRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartEvsaria {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandIn()

        init {
            if (System.getProperty("log") != null) ShadowLog.stream = System.out
            Timber.plant(object : Timber.Tree() {
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    if (priority >= Log.INFO) println("  [log] $message")
                }
            })
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val driver = AppDriver(app)
    private var jsMessagesShown = 0
    private var broadcastsShown = 0
    private var recordsShown = 0
    private var logsShown = 0
    private var notificationsShown = 0

    @Test
    fun start() {
        println("=== ${app.javaClass.name} started; Engage initialized: ${Engage.isInitialized()}")
        driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        show(0, "start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { index, step ->
                when {
                    step.startsWith("js:") -> js(step.removePrefix("js:"))
                    step.startsWith("plot:") -> plot(step.removePrefix("plot:"))
                    else -> driver.perform(step)
                }
                show(index + 1, step)
            }
    }

    /** `<Module>.<method>(<args>)`: the args are JSON values, as JavaScript would pass them. */
    private fun js(call: String) {
        val module = call.substringBefore('.')
        val method = call.substringAfter('.').substringBefore('(')
        val args = plain(JSONArray("[" + call.substringAfter('(').substringBeforeLast(')') + "]")) as List<*>
        val manager = (app as ReactApplication).reactNativeHost.reactInstanceManager
        val result = runCatching { manager.invoke(module, method, args) }
        println("  $module.$method returned: ${result.getOrElse { "threw $it" }}")
        settle()
    }

    /**
     * `<campaign id>,<message>[,<data JSON>]`: the user enters a geofence of that Plot campaign (there is no
     * location service here to tell), so Plot asks the program's filter and shows what it keeps.
     */
    private fun plot(step: String) {
        val parts = step.split(',', limit = 3)
        Plot.trigger(app, listOf(FilterableNotification("plot-${parts[0]}", parts[0], parts[1], parts.getOrElse(2) { "{}" })))
        settle()
    }

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }

    /** Lets the looper and the background work (opt-in, uploads) run for 3 s. */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    private fun show(index: Int, step: String) {
        val activity = driver.activity
        println("=== screen $index after '$step': ${activity.javaClass.simpleName}")
        driver.texts().forEach { println("  $it") }
        val manager = (app as ReactApplication).reactNativeHost.reactInstanceManager
        ShadowLog.getLogs().drop(logsShown).forEach { if (it.type >= Log.WARN) println("  [log] ${it.tag}: ${it.msg}"); logsShown++ }
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.drop(notificationsShown).forEach {
            println("  notification (${it.channelId}): ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}"); notificationsShown++
        }
        manager.currentReactContext?.jsMessages?.drop(jsMessagesShown)?.forEach { println("  to JS: $it"); jsMessagesShown++ }
        shadowOf(app).broadcastIntents.drop(broadcastsShown).forEach { println("  broadcast: ${it.action} ${it.extras?.keySet()?.associateWith { key -> it.extras?.get(key) }}"); broadcastsShown++ }
        val records = JSONObject(URL(backend.baseUrl + "logs/_records").readText()).getJSONArray("records")
        (recordsShown until records.length()).map { records.getJSONObject(it) }.forEach {
            if (it.getString("path").startsWith("/logs/engage")) println("  backend got: ${it.getString("method")} ${it.getString("path")} ${it.opt("body")}")
        }
        recordsShown = records.length()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).also { it.drawColor(Color.WHITE); decor.draw(it) }
        val file = File(System.getProperty("screens.dir", "target"), "screen-$index.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${file.absolutePath})")
    }
}
